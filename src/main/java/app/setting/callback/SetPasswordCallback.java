/*
 * Relays the set-password request's start, success and failure into SetPasswordViewModel; the
 * success result is posted unchanged to successData, and failures pass the error code, throwable
 * message and URL to postFailure.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.SetPasswordViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class SetPasswordCallback extends HttpResponeListenerImpl<Object> {
    public final SetPasswordViewModel viewModel;

    public SetPasswordCallback(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        viewModel.postStart(url);
    }

    @Override
    public void onSuccess(String url, Object result) {
        viewModel.successData.postValue(result);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        viewModel.postFailure(errorCode,t.getMessage(),url);
    }
}
