package app.core.data.http.url;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.RxHttp;

/**
 * A JSON POST to one of the backend's paths. The backend's address is the setting "server" in
 * server.properties; the system property app.server, where set, takes its place.
 */
public class RequestUrl extends JsonParam {

    public RequestUrl(String url) {
        super(url, Method.POST);
    }

    public static String serverUrl() {
        String server = System.getProperty("app.server");
        if (server != null) {
            return server;
        }
        Properties settings = new Properties();
        try (InputStream in = RequestUrl.class.getResourceAsStream("/server.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return settings.getProperty("server");
    }

    /** The full URL of a path on the configured server; an absolute url stays as it is. */
    public static String fullUrl(String url) {
        return RxHttp.addDomainIfAbsent(url, serverUrl());
    }
}
