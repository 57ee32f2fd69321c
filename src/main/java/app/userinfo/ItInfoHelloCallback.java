package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Extends the base listener for the hello request, keeping its default handling and also posting
 * results to the view model's own hello channels.
 */
public class ItInfoHelloCallback extends HttpResponeListenerImpl {
    public final ItInfoViewModel viewModel;

    public ItInfoHelloCallback(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        // The base handling runs first; the error is then wrapped as ErrorData for
        // helloErrorLiveData, which is separate from errorLiveData.
        super.onFailure(url, errorCode, t);
        ErrorData errorData = new ErrorData(errorCode, t.getMessage(),url);
        viewModel.helloErrorLiveData.postValue(errorData);
    }

    @Override
    public void onSuccess(String url, Object o) {
        HelloRe re = (HelloRe) o;
        super.onSuccess(url, re);
        this.viewModel.helloLiveData.postValue(re);
    }
}
