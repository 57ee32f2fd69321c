/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttpRequest;

/** A JSON POST request. */
public class v extends RxHttpRequest<Param> {
    public v(Param param) {
        super(param);
    }
}
