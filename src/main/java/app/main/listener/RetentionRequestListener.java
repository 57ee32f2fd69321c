/*
 * Network callback for the retention request: a success is cast to BlissRetentionRsp and posted to
 * retentionLiveData, and a failure becomes ErrorData on retentionErrorLiveData, so observers watch
 * two separate channels.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class RetentionRequestListener extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public RetentionRequestListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String ret, Object obj) {
        BlissRetentionRsp result = (BlissRetentionRsp) obj;
        viewModel.retentionLiveData.postValue(result);
    }

    @Override
    public void onFailure(String retCode, int errType, Throwable e) {
        // ErrorData takes the error type, the throwable's message and the return code, in that
        // order.
        viewModel.retentionErrorLiveData.postValue(new ErrorData(errType, e.getMessage(), retCode));
    }

    @Override
    public void onStart(String retCode) {

    }
}
