/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

/** A request's url, method and body. */
public abstract class Param {
    private String url;
    public final Method method;

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    /** The url as it was set, without a domain added. */
    public String getSimpleUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract RequestBody getRequestBody();
}
