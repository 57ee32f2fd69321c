/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

/** A JSON POST request. */
public class RxHttpJsonParam extends RxHttp<JsonParam> {
    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
