/*
 * Routes the list request's events into ItInfoViewModel, sharing startLiveData and errorLiveData
 * with the gifts request, so the URL inside UrlData and ErrorData is what tells the two requests
 * apart. Success posts the raw List result to listLiveData, and onFinished does nothing.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public class ItInfoListCallback implements HttpResponeListener {

    public final ItInfoViewModel viewModel;

    public ItInfoListCallback(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        this.viewModel.startLiveData.postValue(new UrlData(url));
    }

    @Override
    public void onSuccess(String url, Object result) {
        List data = (List) result;
        viewModel.listLiveData.postValue(data);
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
