/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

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
import rxhttp.wrapper.entity.Progress;

/**
 * A form POST request; with progressConsumer set, upload progress goes to it on
 * observeOnScheduler, and so does the result.
 */
public class RxHttpFormParam extends RxHttp<FormParam> {
    public Scheduler observeOnScheduler;
    public Consumer<Progress> progressConsumer;

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    @Override
    public <T> Observable<T> asClass(Class<T> cls) {
        Observable<T> observable = super.asClass(cls);
        return observeOnScheduler == null ? observable : observable.observeOn(observeOnScheduler);
    }

    @Override
    protected RequestBody requestBody() {
        RequestBody body = super.requestBody();
        return progressConsumer == null ? body : new ProgressBody(body);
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
                        report(new Progress(percent, sent, total));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }

        private void report(Progress progress) {
            Runnable task = () -> {
                try {
                    progressConsumer.accept(progress);
                } catch (Exception ignored) {
                    // a failing progress consumer does not stop the upload
                }
            };
            if (observeOnScheduler == null) {
                task.run();
            } else {
                observeOnScheduler.scheduleDirect(task);
            }
        }
    }
}
