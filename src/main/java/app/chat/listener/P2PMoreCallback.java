/*
 * Relays an HTTP request's outcome to a P2PMoreViewModel: failures go to handleRequestFailure with
 * an empty message when no Throwable is given, and results are posted to requestResult.
 */
package app.chat.listener;

import com.lannelio.woochat.chat.activitys.P2PMoreViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class P2PMoreCallback extends HttpResponeListenerImpl<Object> {
    public final P2PMoreViewModel viewModel;

    public P2PMoreCallback(P2PMoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String interfaceName, int errorCode, Throwable t) {
        this.viewModel.handleRequestFailure(errorCode, t != null ? t.getMessage() : "", interfaceName);
    }

    @Override
    public void onSuccess(String interfaceName, Object result) {
        // postValue lets a result arriving off the main thread reach requestResult's observers on
        // the main thread.
        this.viewModel.requestResult.postValue(result);
    }
}
