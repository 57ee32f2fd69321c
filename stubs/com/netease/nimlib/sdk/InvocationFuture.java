/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

/** The pending result of an IM call. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
