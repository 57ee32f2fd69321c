/*
 * Action that ObservableDoFinally runs in requestObject: it calls onFinished once after success,
 * error or dispose, and does nothing when the listener is null.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Action;

public final class ObserverFinallyAction implements Action {
    public final HttpResponeListener listener;

    public ObserverFinallyAction(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override // l.b.m.a
    public final void run() {
        HttpResponeListener httpResponeListener = this.listener;
        if (httpResponeListener != null) {
            httpResponeListener.onFinished();
        }
    }
}
