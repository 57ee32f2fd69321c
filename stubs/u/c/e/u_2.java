/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.param.RxHttpRequest;
import u.c.d.c;

/** A form POST request; with f set, upload progress goes to f on scheduler e, and so does the result. */
public class u_2 extends RxHttpRequest<g_2> {
    public Scheduler e;
    public Consumer<c> f;

    public u_2(g_2 param) {
        super(param);
    }

    @Override
    public <T> Observable<T> b(Class<T> cls) {
        Observable<T> observable = super.b(cls);
        return e == null ? observable : observable.observeOn(e);
    }

    @Override
    protected RequestBody requestBody() {
        RequestBody body = super.requestBody();
        return f == null ? body : new ProgressBody(body);
    }

    private final class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long sent;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    int percent = (int) (sent * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(new c(percent, sent, total));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }

        private void report(c progress) {
            Runnable task = () -> {
                try {
                    f.accept(progress);
                } catch (Exception ignored) {
                    // a failing progress consumer does not stop the upload
                }
            };
            if (e == null) {
                task.run();
            } else {
                e.scheduleDirect(task);
            }
        }
    }
}
