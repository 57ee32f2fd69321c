/*
 * Extends the base listener for the score request, running the default handling first and then
 * posting a UserScoreRe result to scoreLiveData or an ErrorData to scoreErrorLiveData.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class ItInfoScoreCallback extends HttpResponeListenerImpl {
    public final ItInfoViewModel viewModel;

    public ItInfoScoreCallback(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        super.onFailure(url, errorCode, t);
        viewModel.scoreErrorLiveData.postValue(new ErrorData(errorCode, t.getMessage(), url));
    }

    @Override
    public void onSuccess(String url, Object o) {
        // The cast runs before super.onSuccess, so a wrong result type throws before the base
        // handling starts.
        UserScoreRe re = (UserScoreRe) o;
        super.onSuccess(url,re);
        this.viewModel.scoreLiveData.postValue(re);
    }
}
