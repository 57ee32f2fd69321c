/*
 * Forwards the result of one say-hi request to the video view model's live data. The list position
 * travels with the result so that observers can match the reply to its item.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class HelloHttpListener extends HttpResponeListenerImpl<HelloRe> {

    private final VideoViewModel viewModel;
    private final int position;
    private final VideoBean video;

    public HelloHttpListener(VideoViewModel viewModel, VideoBean video, int position) {
        this.viewModel = viewModel;
        this.video = video;
        this.position = position;
    }


    public void onFailure(String url, int code, Throwable e) {
        super.onFailure(url, code, e);
        // The failure becomes an ErrorData whose data field carries the position. postValue lets
        // this callback run off the main thread.
        ErrorData<Integer> errorData = new ErrorData<Integer>(code, e.getMessage(), url);
        errorData.data = this.position;
        this.viewModel.sayHiErrorLiveData.postValue(errorData);
    }

    @Override
    public void onSuccess(String url, HelloRe data) {
        super.onSuccess(url, data);
        // Success bundles the video, the reply and the position into one SayHiBack.
        SayHiBack hiBack = new SayHiBack(video, data, position);
        viewModel.sayHiLiveData.postValue(hiBack);
    }
}
