/*
 * Network callback that delivers a RegisterGuideRe result to the view model's
 * registerGuideLiveData; failures and the start event are ignored, so observers hear nothing when
 * the request fails.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainViewModel;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class RegisterGuideRequestListener extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public RegisterGuideRequestListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String ret, Object obj) {
        RegisterGuideRe result = (RegisterGuideRe) obj;
        // postValue accepts a caller on a background thread; the value reaches observers on the
        // main thread.
        viewModel.registerGuideLiveData.postValue(result);
    }

    @Override
    public void onFailure(String retCode, int errType, Throwable e) {

    }

    @Override
    public void onStart(String retCode) {

    }
}
