/*
 * Tags a single greeting's reply or error with the row position it was sent for, then posts it to
 * the view model's helloData or helloErrorData.
 */
package app.prevalent.ui;

import com.lannelio.woo.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/** The reply to greeting the row at position, handed to the view model with that position. */
public class SayHiResponseListener extends HttpResponeListenerImpl<HelloRe> {
    private final PrevalentViewModel viewModel;
    private final int position;

    public SayHiResponseListener(PrevalentViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onSuccess(String url, HelloRe data) {
        // The reply is changed in place, so the observer can update the row that was greeted.
        data.position = position;
        viewModel.helloData.postValue(data);
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        ErrorData<Integer> errorData = new ErrorData<>(code, e.getMessage(), url);
        // The position rides in data, beside the code, message and url.
        errorData.data = position;
        viewModel.helloErrorData.postValue(errorData);
    }
}
