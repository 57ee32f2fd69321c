/*
 * Builds RxHttp POST requests, subscribes to them and turns each outcome into calls on a listener.
 * buildJsonPostRequest serializes a request object with Gson and copies its top-level fields into
 * the JSON body. requestObject and requestList wrap that request so the listener gets onStart when
 * subscribed, onSuccess or onFailure on the main thread, and onFinished after either. uploadFile
 * sends one file as a multipart form and reports progress, success and failure to an
 * UpFileListener. In test mode both builders add the staging domain to URLs that lack one. Errors
 * reach listeners as codes from ErrorMapper.map.
 */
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

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.IFile;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class HttpClient {
    /**
     * Shared instance, created lazily by VideoRepository with double-checked locking; volatile so
     * other threads see a fully built object.
     */
    public static volatile HttpClient instance;

    public final RxHttpJsonParam buildJsonPostRequest(String url, Object obj) {
        RxHttpJsonParam request = new RxHttpJsonParam(new RequestUrl(url));
        if (AppConfig.testMode) {
            // addDomainIfAbsent leaves a URL that already has a host unchanged and prefixes a bare
            // path such as "/list" with the staging host.
            String testUrl = RxHttp.addDomainIfAbsent(request.getParam().getSimpleUrl(), "https://staging.backend.example");
            request.getParam().setUrl(testUrl);
        }
        // Serializing and then reparsing flattens obj into top-level key/value pairs. A null obj
        // becomes "null", which parses to JsonNull, and getAsJsonObject then throws
        // IllegalStateException; a list or a string fails the same way.
        String addJsonBodyStr = new Gson().toJson(obj);
        AppLog.debug("rxhttp-initPostEncryptJsonParams=", "" + addJsonBodyStr);
        JsonParam jsonParam = request.getParam();
        if (jsonParam == null) {
            throw null;
        }
        // Copy every top-level JSON field into the request body params
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(addJsonBodyStr).getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            // Values stay JsonElement, so a nested object goes into the body as a single value
            // with its structure kept.
            Object value = entry.getValue();
            Map<String, Object> bodyParams = jsonParam.mParam;
            // The body map is created on the first field, so an empty JSON object leaves mParam null.
            if (bodyParams == null) {
                bodyParams = new LinkedHashMap<>();
                jsonParam.mParam = bodyParams;
            }
            bodyParams.put(key, value);
        }
        return request;
    }

    public final RxHttpFormParam buildFormPostRequest(String url, Map<String, Object> map) {
        FormParam source = new FormParam(url, Method.POST);
        RxHttpFormParam asFormPostRequest = new RxHttpFormParam(source);
        if (AppConfig.testMode) {
            String testUrl = RxHttp.addDomainIfAbsent(asFormPostRequest.getParam().getSimpleUrl(), "https://staging.backend.example");
            asFormPostRequest.getParam().setUrl(testUrl);
        }
        // A null map adds no fields; uploadFile relies on this to start from an empty form.
        if (map != null) {
            FormParam formParam = asFormPostRequest.getParam();
            if (formParam == null) {
                throw null;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries with a null value are skipped, so they are not sent as form fields at
                // all.
                if (entry.getValue() == null) {
                    continue;
                }
                formParam.add(entry.getKey(), entry.getValue());
            }
        }
        return asFormPostRequest;
    }

    public <T> Disposable requestObject(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // asClass parses the response body into cls; observeOn moves success and error delivery to
        // the main thread.
        Observable observable = buildJsonPostRequest(url, request).asClass(cls).observeOn(AndroidSchedulers.mainThread());
        StartConsumer onStart = new StartConsumer(httpListener, url);
        Action onDispose = Functions.EMPTY_ACTION;
        ObjectHelper.requireNonNull(onStart, "onSubscribe is null");
        ObjectHelper.requireNonNull(onDispose, "onDispose is null");
        // Runs onStart with the Disposable when the upstream signals subscription; onDispose does
        // nothing.
        ObservableDoOnLifecycle<Object> lifecycle = new ObservableDoOnLifecycle<>(observable, onStart, onDispose);
        ObserverFinallyAction onFinally = new ObserverFinallyAction(httpListener);
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        // DoFinally runs onFinally once, after completion, after an error or on dispose, so
        // onFinished follows onSuccess or onFailure.
        return new ObservableDoFinally<>(lifecycle, onFinally).subscribe(new SuccessConsumer(httpListener, url), error -> {
            // A null listener makes errors silent; because an error consumer is supplied, they are
            // never rethrown.
            if (httpListener != null) {
                httpListener.onFailure(url, ErrorMapper.map(error), error);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public <T> Disposable requestList(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // Same pipeline as requestObject, but BaseReListParser parses the body into a List of cls,
        // which ListSuccessConsumer hands on as a List.
        Observable observable = buildJsonPostRequest(url, request).asParser(new BaseReListParser<>(cls)).observeOn(AndroidSchedulers.mainThread());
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

    public static void reportProgressUpdate(UpFileListener upFileListener, Progress progress) {
        // Passes the percentage and byte counts through unchanged; all three are read even when
        // the listener is null.
        int index = progress.getProgress();
        long currentSize = progress.getCurrentSize();
        long totalSize = progress.getTotalSize();
        if (upFileListener != null) {
            upFileListener.onProgressUpdate(index, currentSize, totalSize);
        }
    }

    public static void notifyUploadFailure(UpFileListener upFileListener, String failUrl, Throwable th) {
        if (upFileListener != null) {
            // Upload errors are mapped with the same ErrorMapper as the JSON requests.
            upFileListener.onFailure(failUrl, ErrorMapper.map(th), th);
        }
    }

    public <T> Disposable uploadFile(String url, String filePathKey, File file, Class<T> clazz, UpFileListener upFileListener) {
        // A null map gives an empty form, so the file part is the only field.
        RxHttpFormParam request = buildFormPostRequest(url, null);
        IFile formParam = request.getParam();
        if (formParam == null) {
            throw null;
        }
        formParam.addFile(filePathKey, file.getAbsolutePath());
        // Switches the body to multipart, which is needed to carry the file part.
        request.getParam().setMultiForm();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Each progress event goes to reportProgress; request.observeOnScheduler sets the scheduler
        // those events run on.
        request.progressConsumer = progress -> reportProgress(upFileListener, progress);
        request.observeOnScheduler = mainThread;
        // Unlike requestObject, there are no start or finish callbacks here; only progress,
        // success and failure reach the listener.
        return request.asClass(clazz)
                .subscribe(new UploadSuccessConsumer(upFileListener, url),
                        error -> notifyUploadFailure(upFileListener, url, error),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Receives each upload progress event from the consumer set in uploadFile, on the scheduler
     * stored in observeOnScheduler.
     */
    public static void reportProgress(UpFileListener upFileListener, Progress progress) {
        int index = progress.getProgress();
        long currentSize = progress.getCurrentSize();
        long totalSize = progress.getTotalSize();
        if (upFileListener != null) {
            upFileListener.onProgressUpdate(index, currentSize, totalSize);
        }
    }
}
