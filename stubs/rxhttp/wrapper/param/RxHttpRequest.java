/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

import com.lannelio.woodata.http.parser.BaseReListParser;

import app.core.data.http.url.RequestUrl;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttpPlugins;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

/** Runs a request on the IO scheduler with OkHttp and emits the parsed reply. */
public abstract class RxHttpRequest<P extends Param> {
    public P a_4;

    protected RxHttpRequest(P param) {
        this.a_4 = param;
    }

    /** Emits the reply's data parsed into cls. */
    public <T> Observable<T> b(Class<T> cls) {
        return c(response -> BaseReListParser.parseData(response, cls));
    }

    /** Emits what the parser makes of the reply. */
    public <T> Observable<T> c(Parser<T> parser) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(RequestUrl.fullUrl(a_4.c()))
                    .method(a_4.method.name(), requestBody())
                    .build();
            try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    protected RequestBody requestBody() {
        return a_4.body();
    }
}
