/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp;

import okhttp3.OkHttpClient;

/** The OkHttp client that every request goes through; the app may hand in its own. */
public class RxHttpPlugins {
    private static OkHttpClient client = new OkHttpClient();

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
