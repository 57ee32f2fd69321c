/*
 * Routes the gifts request's events into ItInfoViewModel: start posts a UrlData to startLiveData,
 * success posts the UserGiftsRe result to giftsLiveData, and failure wraps the code, message and
 * URL in ErrorData on errorLiveData. onFinished does nothing.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class ItInfoGiftsCallback implements HttpResponeListener {

    public final ItInfoViewModel viewModel;

    public ItInfoGiftsCallback(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        this.viewModel.startLiveData.postValue(new UrlData(url));
    }

    @Override
    public void onSuccess(String url, Object result) {
        // A result of any other type throws ClassCastException.
        UserGiftsRe data = (UserGiftsRe) result;
        viewModel.giftsLiveData.postValue(data);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        ErrorData errorData = new ErrorData(errorCode, t.getMessage(),url);
        viewModel.errorLiveData.postValue(errorData);
    }
}
