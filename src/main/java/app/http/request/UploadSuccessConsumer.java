/*
 * Success hook that uploadFile subscribes with: it forwards the parsed response and the upload URL
 * to onSuccess, skipping a null listener.
 */
package app.http.request;

import com.lannelio.woodata.http.callback.UpFileListener;

import io.reactivex.functions.Consumer;

public final class UploadSuccessConsumer implements Consumer {
    public final UpFileListener listener;
    public final String url;

    public UploadSuccessConsumer(UpFileListener upFileListener, String url) {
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
