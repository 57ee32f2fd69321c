/*
 * Network callback that feeds MainViewModel: a successful result is cast to Boolean and posted to
 * resultLiveData, a failure is wrapped as ErrorData and posted to resultErrorLiveData, and the
 * start event is ignored.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class MainRequestListener extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public MainRequestListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String ret, Object obj) {
        Boolean result = (Boolean) obj;
        // postValue can be called off the main thread; observers receive the value later on the
        // main thread.
        viewModel.resultLiveData.postValue(result);
    }

    @Override
    public void onFailure(String retCode, int errType, Throwable e) {
        viewModel.resultErrorLiveData.postValue(new ErrorData(errType, e.getMessage(), retCode));
    }

    @Override
    public void onStart(String retCode) {

    }
}
