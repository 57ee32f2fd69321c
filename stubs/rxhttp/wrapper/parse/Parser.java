/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Turns an HTTP response into the value a request emits. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
