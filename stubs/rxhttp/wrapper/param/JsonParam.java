/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request whose body is one JSON object made of the fields in mParam. */
public class JsonParam extends Param {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public Map<String, Object> mParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(mParam == null ? "{}" : new Gson().toJson(mParam), JSON);
    }
}
