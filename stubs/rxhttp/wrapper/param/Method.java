/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

/** The HTTP method of a request. */
public enum Method {
    POST
}
