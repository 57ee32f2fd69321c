package com.lannelio.woodata.http.callback;

/** An HttpResponeListener that does nothing; subclasses override what they need. */
public class HttpResponeListenerImpl<T> implements HttpResponeListener<T> {
    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, T result) {
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
    }

    @Override
    public void onFinished() {
    }
}
