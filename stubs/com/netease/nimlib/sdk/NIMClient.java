/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk;

/** The entry to the IM services. */
public class NIMClient {
    public static <T> T getService(Class<T> service) {
        return service.cast(ImCloud.INSTANCE);
    }
}
