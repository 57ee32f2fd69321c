/*
 * Finishes registration once the IM login returns. On success it records the IM account, saves the
 * server's login data through the register view model and posts the login response as success
 * data. An exception or a failure posts a failure instead, using code -1 for an exception.
 */
package app.register.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.core.common.util.AppLog;
import app.core.chat.im.config.SessionConfig;
import app.core.main.im.ImHelper;

public class LoginRequestCallback implements RequestCallback {

    public final RegisterResponseListener listener;
    public final LoginRe loginRe;

    public LoginRequestCallback(RegisterResponseListener listener, LoginRe responseBean) {
        this.listener = listener;
        this.loginRe = responseBean;
    }

    @Override
    public void onException(Throwable throwable) {
        AppLog.log("loginRequest-e", "" + throwable.getMessage());
        this.listener.registerViewModel.postFailure(-1, "", "");
    }

    @Override
    public void onFailed(int responseCode) {
        AppLog.log("loginRequest-f", responseCode + "");
        this.listener.registerViewModel.postFailure(responseCode, "", "");
    }

    @Override
    public void onSuccess(Object param) {
        LoginInfo loginInfo = (LoginInfo) param;
        try {
            AppLog.log("loginRequest-2", "onSuccess");
            // The session config and the IM helper both get the same account id, taken from the
            // server's login response and not from the IM result.
            SessionConfig.imAccount = ImHelper.imAccount = this.loginRe.user.imId;
            this.listener.registerViewModel.hideLoading();
            this.listener.registerViewModel.saveLoginInfo(this.loginRe.accessToken, this.loginRe.imAccessToken, this.loginRe.user, this.loginRe.dataComplete, this.loginRe.hasPw);
            this.listener.registerViewModel.handleLoginResult(this.loginRe, 0, "");

            ((TViewModel) this.listener.registerViewModel).successData.postValue(this.loginRe);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above, including a null field in the response, becomes a
            // failure with code -1. Success data is posted last, so it is not posted when an
            // exception occurs.
            this.listener.registerViewModel.postFailure(-1, "", "");
        }
    }
}
