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
public abstract class RxHttp<P extends Param> {
    protected P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    public P getParam() {
        return param;
    }

    /** Keeps an absolute url; puts the domain before a relative one. */
    public static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        return domain + url;
    }

    /** Emits the reply's data parsed into cls. */
    public <T> Observable<T> asClass(Class<T> cls) {
        return asParser(response -> BaseReListParser.parseData(response, cls));
    }

    /** Emits what the parser makes of the reply. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(RequestUrl.fullUrl(param.getSimpleUrl()))
                    .method(param.method.name(), requestBody())
                    .build();
            try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    protected RequestBody requestBody() {
        return param.getRequestBody();
    }
}
