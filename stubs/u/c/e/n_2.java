/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.Param;

/** A request whose body is one JSON object made of the fields in h. */
public class n_2 extends Param {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public Map<String, Object> h;

    public n_2(String url, Method method) {
        super(url, method);
    }

    @Override
    public RequestBody body() {
        return RequestBody.create(h == null ? "{}" : new Gson().toJson(h), JSON);
    }
}
