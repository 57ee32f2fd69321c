/*
 * Turns the HTTP result of a Google login into LoginIndexViewModel events, and onStart and
 * onFailure forward directly. A non-null LoginRe with dataComplete set starts an IM login that
 * GoogleImLoginCallback finishes. An incomplete profile only has its access token saved in
 * KeyValueData and is posted to googleLoginData straight away.
 */
package app.login.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woo.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import app.core.main.im.ImHelper;
import app.core.common.util.AppLog;

public class GoogleLoginCallback extends HttpResponeListenerImpl {
    public final LoginIndexViewModel viewModel;

    public GoogleLoginCallback(LoginIndexViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String path, int code, Throwable t) {
        AppLog.log("code:", "onFailure" + code);
        viewModel.postFailure(code, t.getMessage(), path);
    }

    @Override
    public void onStart(String path) {
        viewModel.postStart(path);
    }

    @Override
    public void onSuccess(String path, Object data) {
        LoginRe re = (LoginRe) data;
        // A null body is reported as failure -1 instead of being dereferenced.
        if(null == re){
            viewModel.postFailure(-1, "onFailure", path);
            AppLog.log("googleLogin", "googleLogin-->onFailure");
            return;
        }
            if (re.dataComplete) {
                // Nothing is posted here; GoogleImLoginCallback posts to googleLoginData after the
                // IM login succeeds.
                ImHelper.login(new LoginInfo(re.user.imId, re.imAccessToken, null, 0), new GoogleImLoginCallback(this, re));
            } else {
                (KeyValueData.getInstance()).setLoginToken((re.accessToken));
                (viewModel.googleLoginData).postValue(re);
            }
    }
}
