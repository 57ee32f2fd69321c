/*
 * Success hook for requestList: it casts the parsed result to a List and passes it, with the
 * request URL, to onSuccess; a null listener is skipped.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListSuccessConsumer implements Consumer {
    public final HttpResponeListener listener;
    public final String url;

    public ListSuccessConsumer(HttpResponeListener httpResponeListener, String url) {
        this.listener = httpResponeListener;
        this.url = url;
    }

    @Override // l.b.m.e
    public final void accept(Object obj) {
        HttpResponeListener httpResponeListener = this.listener;
        String url = this.url;
        // The cast depends on BaseReListParser producing a List; any other type would fail with
        // ClassCastException.
        List list = (List) obj;
        if (httpResponeListener != null) {
            httpResponeListener.onSuccess(url, list);
        }
    }
}
