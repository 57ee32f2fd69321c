/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

/** Hears an event of the IM cloud, on the main thread. */
public interface Observer<T> {
    void onEvent(T event);
}
