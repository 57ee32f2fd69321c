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

import l.b.e;
import l.b.h_2;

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

    public <T> l.b.k.b requestObject(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // Results are observed on the main-thread scheduler, the same one uploadFile stores as
        // mainThread.
        e observable = buildJsonPostRequest(url, request).b(cls).d(l.b.j.a.a.a());
        // Callback order for the listener: onStart at subscription, then onSuccess or onFailure,
        // with onFinished from ObserverFinallyAction.
        StartConsumer onStart = new StartConsumer(httpListener, url);
        l.b.m.a onDispose = l.b.n.b.a.c;
        l.b.n.b.b.a(onStart, "onSubscribe is null");
        l.b.n.b.b.a(onDispose, "onDispose is null");
        l.b.n.e.c.f_2 lifecycle = new l.b.n.e.c.f_2<>(observable, onStart, onDispose);
        ObserverFinallyAction onFinally = new ObserverFinallyAction(httpListener);
        l.b.n.b.b.a(onFinally, "onFinally is null");
        // Errors go through ErrorMapper and are passed along with the raw throwable. With a null
        // listener they are dropped silently.
        return new l.b.n.e.c.d<>(lifecycle, onFinally).f(new SuccessConsumer(httpListener, url), error -> {
            if (httpListener != null) {
                httpListener.onFailure(url, ErrorMapper.map(error), error);
            }
        }, l.b.n.b.a.c, l.b.n.b.a.d);
    }

    public <T> l.b.k.b requestList(String url, Object request, Class<T> cls, HttpResponeListener httpListener) {
        // BaseReListParser turns the response into a list of cls. Apart from that, this follows
        // the same callback flow as requestObject.
        e observable = buildJsonPostRequest(url, request).c(new BaseReListParser<>(cls)).d(l.b.j.a.a.a());
        ListStartConsumer onStart = new ListStartConsumer(httpListener, url);
        l.b.m.a onDispose = l.b.n.b.a.c;
        l.b.n.b.b.a(onStart, "onSubscribe is null");
        l.b.n.b.b.a(onDispose, "onDispose is null");
        l.b.n.e.c.f_2 lifecycle = new l.b.n.e.c.f_2<>(observable, onStart, onDispose);
        ListFinallyAction onFinally = new ListFinallyAction(httpListener);
        l.b.n.b.b.a(onFinally, "onFinally is null");
        return new l.b.n.e.c.d<>(lifecycle, onFinally).f(new ListSuccessConsumer(httpListener, url), error -> {
            if (httpListener != null) {
                httpListener.onFailure(url, ErrorMapper.map(error), error);
            }
        }, l.b.n.b.a.c, l.b.n.b.a.d);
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
    public <T> l.b.k.b uploadFile(String url, String filePathKey, File file, Class<T> clazz, UpFileListener upFileListener) {
        u_2 request = buildFormPostRequest(url, null);
        u.c.e.i_2 formParam = (u.c.e.g_2) request.a_4;
        if (formParam == null) {
            throw null;
        }
        formParam.j(filePathKey, file.getAbsolutePath());
        ((u.c.e.g_2) request.a_4).l = true;
        h_2 mainThread = l.b.j.a.a.a();
        // Each progress event goes to reportProgress; request.e sets the scheduler those events
        // run on.
        request.f = progress -> reportProgress(upFileListener, progress);
        request.e = mainThread;
        return request.b(clazz)
                .f(new UploadSuccessConsumer(upFileListener, url),
                        error -> notifyUploadFailure(upFileListener, url, error),
                        l.b.n.b.a.c, l.b.n.b.a.d);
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
