/*
 * Subscription hook for requestList: it receives the Disposable when the request is subscribed and
 * reports onStart with the stored URL, skipping a null listener.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ListStartConsumer implements Consumer {
    public final HttpResponeListener listener;
    public final String url;

    public ListStartConsumer(HttpResponeListener httpResponeListener, String url) {
        this.listener = httpResponeListener;
        this.url = url;
    }

    @Override // l.b.m.e
    public final void accept(Object obj) {
        HttpResponeListener httpResponeListener = this.listener;
        String url = this.url;
        // The cast throws ClassCastException for anything but a Disposable;
        // ObservableDoOnLifecycle passes one.
        Disposable disposable = (Disposable) obj;
        if (httpResponeListener != null) {
            httpResponeListener.onStart(url);
        }
    }
}
