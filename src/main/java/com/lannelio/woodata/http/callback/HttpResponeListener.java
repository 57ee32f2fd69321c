package com.lannelio.woodata.http.callback;

/** Hears one request: onStart, then onSuccess or onFailure, then onFinished, on the main thread. */
public interface HttpResponeListener<T> {
    void onStart(String url);

    void onSuccess(String url, T result);

    void onFailure(String url, int errorCode, Throwable t);

    void onFinished();
}
