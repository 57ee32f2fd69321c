/*
 * Success hook for requestObject: it passes the object parsed into the requested class, unchanged
 * and with the request URL, to onSuccess; a null listener is skipped.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer {
    public final HttpResponeListener listener;
    public final String url;

    public SuccessConsumer(HttpResponeListener httpResponeListener, String url) {
        this.listener = httpResponeListener;
        this.url = url;
    }

    @Override // l.b.m.e
    public final void accept(Object obj) {
        HttpResponeListener httpResponeListener = this.listener;
        String url = this.url;
        if (httpResponeListener != null) {
            httpResponeListener.onSuccess(url, obj);
        }
    }
}
