package app.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.common.util.AppLog;
import app.core.data.http.error.ErrorMapper;
import app.core.data.http.url.RequestUrl;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;

import rxhttp.wrapper.param.Method;

import u.c.d.c;
import u.c.e.t_2;
import u.c.e.u_2;
import u.c.e.v;

public class HttpClient {
    public static volatile HttpClient instance;

    public HttpClient() {
        Gson gson = new Gson();
    }

    /**
     * obj must serialize to a JSON object. A null or primitive obj becomes a non-object, and
     * getAsJsonObject then throws.
     */
    public final v buildJsonPostRequest(String url, Object obj) {
        v request = new v(new RequestUrl(url));
        // In test mode the url is rebuilt against the staging base before any body fields are
        // added.
        if (AppConfig.testMode) {
            String testUrl = t_2.a(request.a_4.c(), "https://staging.backend.example");
            request.a_4.d(testUrl);
        }
        String addJsonBodyStr = new Gson().toJson(obj);
        AppLog.debug("rxhttp-initPostEncryptJsonParams=", "" + addJsonBodyStr);
        u.c.e.n_2 jsonParam = (u.c.e.n_2) request.a_4;
        if (jsonParam == null) {
            throw null;
        }
        // Copy every top-level JSON field into the request body params
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(addJsonBodyStr).getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            // Values are kept as Gson JsonElement objects, not unwrapped into plain Java values.
            Object value = entry.getValue();
            Map<String, Object> bodyParams = jsonParam.h;
            // The body map is created on the first field, so an empty JSON object leaves h null.
            if (bodyParams == null) {
                bodyParams = new LinkedHashMap<>();
                jsonParam.h = bodyParams;
            }
            bodyParams.put(key, value);
        }
        return request;
    }

    /**
     * map may be null, and entries with null values are skipped rather than sent as empty fields.
     */
    public final u_2 buildFormPostRequest(String url, Map<String, Object> map) {
        u.c.e.g_2 source = new u.c.e.g_2(url, Method.POST);
        u_2 asFormPostRequest = new u_2(source);
        if (AppConfig.testMode) {
            String testUrl = t_2.a(asFormPostRequest.a_4.c(), "https://staging.backend.example");
            asFormPostRequest.a_4.d(testUrl);
        }
        if (map != null) {
            u.c.e.g_2 formParam = asFormPostRequest.a_4;
            if (formParam == null) {
                throw null;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                formParam.q(entry.getKey(), entry.getValue());
            }
        }
        return asFormPostRequest;
    }

    public <T> Disposable requestObject(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // Results are observed on the main-thread scheduler, the same one uploadFile stores as
        // mainThread.
        Observable observable = buildJsonPostRequest(url, request).b(cls).observeOn(AndroidSchedulers.mainThread());
        // Callback order for the listener: onStart at subscription, then onSuccess or onFailure,
        // with onFinished from ObserverFinallyAction.
        StartConsumer onStart = new StartConsumer(httpListener, url);
        Action onDispose = Functions.EMPTY_ACTION;
        ObjectHelper.requireNonNull(onStart, "onSubscribe is null");
        ObjectHelper.requireNonNull(onDispose, "onDispose is null");
        ObservableDoOnLifecycle<Object> lifecycle = new ObservableDoOnLifecycle<>(observable, onStart, onDispose);
        ObserverFinallyAction onFinally = new ObserverFinallyAction(httpListener);
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        // Errors go through ErrorMapper and are passed along with the raw throwable. With a null
        // listener they are dropped silently.
        return new ObservableDoFinally<>(lifecycle, onFinally).subscribe(new SuccessConsumer(httpListener, url), error -> {
            if (httpListener != null) {
                httpListener.onFailure(url, ErrorMapper.map(error), error);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public <T> Disposable requestList(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // BaseReListParser turns the response into a list of cls. Apart from that, this follows
        // the same callback flow as requestObject.
        Observable observable = buildJsonPostRequest(url, request).c(new BaseReListParser<>(cls)).observeOn(AndroidSchedulers.mainThread());
        ListStartConsumer onStart = new ListStartConsumer(httpListener, url);
        Action onDispose = Functions.EMPTY_ACTION;
        ObjectHelper.requireNonNull(onStart, "onSubscribe is null");
        ObjectHelper.requireNonNull(onDispose, "onDispose is null");
        ObservableDoOnLifecycle<Object> lifecycle = new ObservableDoOnLifecycle<>(observable, onStart, onDispose);
        ListFinallyAction onFinally = new ListFinallyAction(httpListener);
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        return new ObservableDoFinally<>(lifecycle, onFinally).subscribe(new ListSuccessConsumer(httpListener, url), error -> {
            if (httpListener != null) {
                httpListener.onFailure(url, ErrorMapper.map(error), error);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void reportProgressUpdate(UpFileListener upFileListener, c progress) {
        int index = progress.a_4;
        long currentSize = progress.b;
        long totalSize = progress.c;
        if (upFileListener != null) {
            upFileListener.onProgressUpdate(index, currentSize, totalSize);
        }
    }

    /**
     * Errors go through ErrorMapper, like the request paths. A null listener drops them.
     */
    public static void notifyUploadFailure(UpFileListener upFileListener, String failUrl, Throwable th) {
        if (upFileListener != null) {
            upFileListener.onFailure(failUrl, ErrorMapper.map(th), th);
        }
    }

    /**
     * The file is sent as a form part keyed by filePathKey. Progress and results are delivered on
     * the main thread.
     */
    public <T> Disposable uploadFile(String url, String filePathKey, File file, Class<T> clazz, UpFileListener upFileListener) {
        u_2 request = buildFormPostRequest(url, null);
        u.c.e.i_2 formParam = (u.c.e.g_2) request.a_4;
        if (formParam == null) {
            throw null;
        }
        formParam.j(filePathKey, file.getAbsolutePath());
        ((u.c.e.g_2) request.a_4).l = true;
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Each progress event goes to reportProgress; request.e sets the scheduler those events
        // run on.
        request.f = progress -> reportProgress(upFileListener, progress);
        request.e = mainThread;
        return request.b(clazz)
                .subscribe(new UploadSuccessConsumer(upFileListener, url),
                        error -> notifyUploadFailure(upFileListener, url, error),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Forwards the index, bytes sent so far and total; for example, 512 of 2048 means a quarter
     * has been sent.
     */
    public static void reportProgress(UpFileListener upFileListener, c progress) {
        int index = progress.a_4;
        long currentSize = progress.b;
        long totalSize = progress.c;
        if (upFileListener != null) {
            upFileListener.onProgressUpdate(index, currentSize, totalSize);
        }
    }
}
