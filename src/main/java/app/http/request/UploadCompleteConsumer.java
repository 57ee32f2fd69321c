/*
 * Consumer that forwards a result object, with the stored URL, to UpFileListener.onSuccess without
 * casting it; it does nothing when the listener is null.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.UpFileListener;

import io.reactivex.functions.Consumer;

public final class UploadCompleteConsumer implements Consumer {
    public final UpFileListener listener;
    public final String url;

    public UploadCompleteConsumer(UpFileListener upFileListener, String url) {
        this.listener = upFileListener;
        this.url = url;
    }

    @Override // l.b.m.e
    public final void accept(Object obj) {
        UpFileListener upFileListener = this.listener;
        String url = this.url;
        if (upFileListener != null) {
            upFileListener.onSuccess(url, obj);
        }
    }
}
