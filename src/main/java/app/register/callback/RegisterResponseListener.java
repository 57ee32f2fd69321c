/*
 * Takes the HTTP register response. Start and failure are forwarded to the register view model,
 * and a failure also shows a toast. A successful response is used to log in to the IM service, and
 * LoginRequestCallback handles the result of that login.
 */
package app.register.callback;

import android.widget.Toast;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.one_register.OneRegisterViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.core.common.util.AppLog;
import app.core.common.util.ToastUtil;
import app.core.main.im.ImHelper;

public class RegisterResponseListener extends HttpResponeListenerImpl {
    public final OneRegisterViewModel registerViewModel;

    public RegisterResponseListener(OneRegisterViewModel registerViewModel) {
        this.registerViewModel = registerViewModel;
    }

    @Override
    public void onFailure(String url, int responseCode, Throwable e) {
        super.onFailure(url, responseCode, e);
        registerViewModel.postFailure(responseCode, e.getMessage(), url);

        ToastUtil.show(R.string.register_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onStart(String url) {
        super.onStart(url);
        registerViewModel.postStart(url);
    }

    @Override
    public void onSuccess(String url, Object response) {
        LoginRe loginRe = (LoginRe) response;
        AppLog.log("loginRequest-1", "onSuccess");
        // The IM login uses the user's IM id and the IM access token from the response. The view
        // model hears of success only from the login callback.
        ImHelper.login(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new LoginRequestCallback(this, loginRe));
    }
}
