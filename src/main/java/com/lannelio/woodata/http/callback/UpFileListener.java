package com.lannelio.woodata.http.callback;

/** Hears one upload: progress reports, then onSuccess or onFailure, on the main thread. */
public interface UpFileListener {
    void onProgressUpdate(int progress, long currentSize, long totalSize);

    void onSuccess(String url, Object result);

    void onFailure(String url, int code, Throwable t);
}
