/*
 * Completes a Google login after the IM login started by GoogleLoginCallback answers, using the
 * owner's view model and the LoginRe received from the server. Success sets the IM account in
 * ImHelper and SessionConfig, hides loading, saves tokens and user data, and posts the LoginRe to
 * googleLoginData. An SDK exception or failure code becomes a posted failure.
 */
package app.login.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import app.core.main.im.ImHelper;
import app.core.common.util.AppLog;
import app.core.chat.im.config.SessionConfig;

public class GoogleImLoginCallback implements RequestCallback {
    public final GoogleLoginCallback owner;
    public final LoginRe loginRe;
    public GoogleImLoginCallback(GoogleLoginCallback owner, LoginRe loginRe) {
                                        this.owner = owner;
                                        this.loginRe = loginRe;
                                    }
    @Override
    public void onException(Throwable param) {
        param.printStackTrace();
        // Exceptions carry no SDK code, so -1 is posted as the code.
        owner.viewModel.postFailure(-1, "", "");
    }
    @Override
    public void onFailed(int code) {
        AppLog.log("code:", code + "");
        owner.viewModel.postFailure(code, "", "");
    }
    @Override
    public void onSuccess(Object loginInfo) {
        LoginInfo info = (LoginInfo) loginInfo;
        // If any step in this block throws, for example because loginRe.user is null, the rest is
        // skipped and a -1 failure is posted.
        try {
        ImHelper.imAccount = loginRe.user.imId;
        SessionConfig.imAccount = loginRe.user.imId;
        owner.viewModel.hideLoading();
        owner.viewModel.saveLoginInfo(loginRe.accessToken, loginRe.imAccessToken, loginRe.user, loginRe.dataComplete, loginRe.hasPw);
        owner.viewModel.handleLoginResult(loginRe, 2, "");
        // googleLoginData is posted last, after the account and login data are saved, so its
        // observers see the stored state.
        owner.viewModel.googleLoginData.postValue(loginRe);
        } catch (Exception e) { owner.viewModel.postFailure(-1, "", ""); }
    }
}
