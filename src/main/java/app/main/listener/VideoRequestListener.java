/*
 * Request callback that carries a URL chosen by the caller and reports through VideoViewModel. The
 * start event posts the return code as UrlData, success posts the stored URL to blockLiveData
 * without reading the server response, and failure posts ErrorData to blockErrorLiveData.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class VideoRequestListener implements HttpResponeListener<Object> {

    /**
     * Echoed back on success so observers know which URL the request was for.
     */
    public final String url;
    public final VideoViewModel viewModel;

    public VideoRequestListener(VideoViewModel viewModel, String url) {
        this.viewModel = viewModel;
        this.url = url;
    }

    @Override
    public void onStart(String retCode) {
        viewModel.urlLiveData.postValue(new UrlData(retCode));
    }

    @Override
    public void onSuccess(String retCode, Object serverResponse) {
        viewModel.blockLiveData.postValue(url);
    }

    @Override
    public void onFailure(String retCode, int errType, Throwable e) {
        viewModel.blockErrorLiveData.postValue(new ErrorData(errType, e.getMessage(), retCode));
    }

    @Override
    public void onFinished() {

    }
}
