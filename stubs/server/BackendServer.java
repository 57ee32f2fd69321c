/*
 * Stand-in for the app's backend server: a small working replacement on this machine (the JDK's
 * HTTP server on 127.0.0.1, a free port). State lives in memory, seeded from seed.json beside this
 * file; every reply is computed from that state and the request, in the envelope the app's parsers
 * read: {"code": 0 for success, "msg", "data"}. Diamonds start at zero and VIP is never granted:
 * those are paid, and no endpoint changes them.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final String VIDEO_LIST = "/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=";
    public static final String DIAMOND_BALANCE = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";
    public static final String UPLOAD_ICON = "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=";
    /** Uploaded files are served back under this path. */
    public static final String FILES = "/files/";

    /** The code of a request the server refuses; the message says why. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its headers and body. */
    public static class Call {
        public final HttpExchange exchange;
        public final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        /** The body as a JSON object ({} when empty). */
        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        public int intField(String name, int fallback) {
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        }
    }

    public interface Route {
        JsonElement handle(Call call) throws Refusal;
    }

    public final JsonArray users;
    public final JsonArray videos;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer() throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        videos = seed.getAsJsonArray("videos");
        routes.put(VIDEO_LIST, this::videoPage);
        routes.put(DIAMOND_BALANCE, this::diamondBalance);
        routes.put(UPLOAD_ICON, this::uploadIcon);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of this machine. */
    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(FILES) && files.containsKey(path.substring(FILES.length()))) {
            reply(exchange, files.get(path.substring(FILES.length())));
            return;
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Refusal(404, "unknown path " + path);
            }
            JsonElement data = route.handle(new Call(exchange, body));
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "ok");
            envelope.add("data", data);
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user with that userStringId, or null. */
    public JsonObject user(String userStringId) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("userStringId").getAsString().equals(userStringId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of pageSize videos, each with its author. */
    private JsonElement videoPage(Call call) throws Refusal {
        int pageNum = call.intField("pageNum", 1);
        int pageSize = call.intField("pageSize", 10);
        if (pageNum < 1 || pageSize < 1) {
            throw new Refusal(1, "bad page");
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(videos.size(), pageNum * pageSize); i++) {
            JsonObject video = videos.get(i).getAsJsonObject().deepCopy();
            video.add("user", user(video.get("userStringId").getAsString()));
            page.add(video);
        }
        return page;
    }

    private JsonElement diamondBalance(Call call) {
        JsonObject balance = new JsonObject();
        balance.addProperty("stone", 0);
        return balance;
    }

    /** Stores the multipart request's file and answers the URL it is served at. */
    private JsonElement uploadIcon(Call call) throws Refusal {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = type == null || !type.contains("boundary=") ? null
                : Multipart.firstFile(call.body, type.substring(type.indexOf("boundary=") + 9));
        if (file == null) {
            throw new Refusal(1, "no file");
        }
        String name = "icon" + (files.size() + 1);
        files.put(name, file);
        JsonObject icon = new JsonObject();
        icon.addProperty("icon", url() + FILES + name);
        return icon;
    }
}
