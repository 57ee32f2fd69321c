/*
 * Posts the batch greeting's outcome to the view model: the text sent on success, or the exception
 * message on failure.
 */
package app.prevalent.ui;

import com.lannelio.woo.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/** The reply to greeting all banner users; success hands on the greeting text to send. */
public class BatchSayHiResponseListener extends HttpResponeListenerImpl<Object> {
    private final PrevalentViewModel viewModel;
    private final String content;

    public BatchSayHiResponseListener(PrevalentViewModel viewModel, String content) {
        this.viewModel = viewModel;
        this.content = content;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // postValue delivers on the main thread; if two posts land before delivery, observers see
        // only the later value.
        viewModel.batchHiData.postValue(content);
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        viewModel.batchHiErrorData.postValue(e.getMessage());
    }
}
