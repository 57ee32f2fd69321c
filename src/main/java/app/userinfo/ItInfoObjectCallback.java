/*
 * Routes an action request's events into ItInfoViewModel's action channels, which are kept apart
 * from the list and gifts channels: start posts UrlData to actionStartLiveData, success posts the
 * result unchanged to actionLiveData, and failure posts ErrorData built from the code, throwable
 * message and URL to actionErrorLiveData. onFinished does nothing.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class ItInfoObjectCallback implements HttpResponeListener<Object> {
   public final ItInfoViewModel viewModel;

    public ItInfoObjectCallback(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        this.viewModel.actionStartLiveData.postValue(new UrlData(url));
    }

    @Override
    public void onSuccess(String url, Object result) {
        this.viewModel.actionLiveData.postValue(result);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        ErrorData errorData = new ErrorData(errorCode, t.getMessage(),url);
        viewModel.actionErrorLiveData.postValue(errorData);
    }
}
