/*
 * Forwards the level request's lifecycle into MyLevelViewModel: start and failure go through the
 * view model's post helpers, and a success result is cast to MyLevelRe and posted to successData.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.MyLevelViewModel;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class MyLevelCallback extends HttpResponeListenerImpl {
    public final MyLevelViewModel viewModel;

    public MyLevelCallback(MyLevelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        this.viewModel.postStart(url);
    }

    @Override
    public void onSuccess(String url, Object o) {
        // The cast throws ClassCastException if the response is of any other type.
        MyLevelRe myLevelRe = (MyLevelRe) o;
        this.viewModel.successData.postValue(myLevelRe);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        this.viewModel.postFailure(errorCode, t.getMessage(), url);
    }
}
