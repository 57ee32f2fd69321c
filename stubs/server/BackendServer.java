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
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.netease.nimlib.sdk.ImCloud;

public class BackendServer {
    public static final String VIDEO_LIST = "/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=";
    public static final String DIAMOND_BALANCE = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";
    public static final String UPLOAD_ICON = "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=";
    public static final String LOGIN_GOOGLE = "/login/google";
    public static final String LOGIN_FACEBOOK = "/login/facebook";
    public static final String REGISTER = "/register/one-click";
    public static final String RETENTION = "/main/retention";
    public static final String REGISTER_GUIDE = "/main/register-guide";
    public static final String INFO_PROMPT = "/main/info-prompt";
    public static final String PAY_LIST = "/main/pay-list";
    public static final String VIP_STATUS = "/vip/status";
    public static final String USER_INFO = "/user/info";
    public static final String USER_RANK = "/user/rank";
    public static final String USER_GIFTS = "/user/gifts";
    public static final String USER_SCORE = "/user/score";
    public static final String FOLLOW = "/user/follow";
    public static final String UNFOLLOW = "/user/unfollow";
    public static final String HELLO = "/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==";
    public static final String BATCH_HELLO = "/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=";
    public static final String COUNTRIES = "/main/countries";
    public static final String POPULAR = "/main/popular";
    public static final String BANNER = "/main/banner";
    public static final String DIAMOND_ENOUGH = "/diamond/enough";
    public static final String USERS_BY_IM = "/user/by-im";
    public static final String CONSUME_DIAMONDS = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
    public static final String BLOCK = "/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==";
    public static final String DISLIKE = "/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==";
    public static final String MINE = "/user/mine";
    public static final String UPLOAD_PHOTO = "/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=";
    public static final String MY_LEVEL = "/user/level";
    public static final String UNREAD_NOTICES = "/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==";
    public static final String FOLLOW_STATS = "/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==";
    public static final String NEED_AVATAR = "/ZWxq5y2wpxJ9o-oFs-kiwg==/nXPeECdnxElfZ4gocOl4I4LX-rwOmEageRZs_i_r3wg=";
    public static final String GIFT_LIST = "/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==";
    public static final String SEND_GIFT = "/gift/send";
    public static final String UPDATE_CHANNEL = "/WGmq9Vu1s_lCuLgGgjWEEw==/oDr4ZZcHuGorIJsII0vzIc0pm5g0wLudyiY7oyQvPPs=";
    /** Diamonds a minute of each kind of call costs. */
    public static final Map<String, Integer> CALL_PRICES = Map.of("voiceChat", 30, "videoChat", 60);
    /** Users in the greeting header. */
    public static final int BANNER_SIZE = 4;
    /** Greetings a user may send free; then only with diamonds. */
    public static final int FREE_GREETINGS = 5;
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
    public final JsonArray payItems;
    public final JsonArray gifts;
    /** "follower>followed" for each follow. */
    public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
    /** "from>to" for each greeting sent. */
    public final java.util.Set<String> greetings = ConcurrentHashMap.newKeySet();
    /** "blocker>blocked" for each block: the blocked user's videos and self stop coming back. */
    public final java.util.Set<String> blocks = ConcurrentHashMap.newKeySet();
    /** "user>videoId" for each video a user dislikes: it stops coming back to them. */
    public final java.util.Set<String> dislikes = ConcurrentHashMap.newKeySet();
    /** The channel ids of the calls made, as the app reported them. */
    public final List<JsonObject> channelIds = new CopyOnWriteArrayList<>();
    /** Users who greeted their whole greeting header (once a day). */
    public final java.util.Set<String> batchGreeted = ConcurrentHashMap.newKeySet();
    /** The login token of each signed-in user: token to userStringId. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            // the seed's URLs name this server as {server}
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", url());
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        for (String picture : new String[]{"avatar.png", "pay-diamonds.png", "pay-vip.png"}) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/server/" + picture)) {
                files.put(picture, in.readAllBytes());
            }
        }
        users = seed.getAsJsonArray("users");
        videos = seed.getAsJsonArray("videos");
        payItems = seed.getAsJsonArray("payItems");
        gifts = seed.getAsJsonArray("gifts");
        routes.put(VIP_STATUS, this::vipStatus);
        routes.put(USER_INFO, this::userInfo);
        routes.put(USER_RANK, call -> rank(target(call)));
        routes.put(USER_GIFTS, call -> giftsReceived(target(call)));
        routes.put(USER_SCORE, call -> {
            JsonObject score = new JsonObject();
            score.add("tags", listOf(target(call), "tags"));
            return score;
        });
        routes.put(FOLLOW, call -> follow(call, true));
        routes.put(UNFOLLOW, call -> follow(call, false));
        routes.put(HELLO, this::hello);
        routes.put(LOGIN_GOOGLE, call -> signIn(call, "googleId"));
        routes.put(LOGIN_FACEBOOK, call -> signIn(call, "facebookId"));
        routes.put(REGISTER, this::register);
        routes.put(RETENTION, this::retention);
        routes.put(REGISTER_GUIDE, this::registerGuide);
        routes.put(INFO_PROMPT, call -> new JsonPrimitive(caller(call).get("icon").getAsString().isEmpty()));
        routes.put(PAY_LIST, call -> payItems);
        routes.put(VIDEO_LIST, this::videoPage);
        routes.put(DIAMOND_BALANCE, this::diamondBalance);
        routes.put(UPLOAD_ICON, call -> {
            JsonObject icon = uploadIcon(call).getAsJsonObject();
            if (call.exchange.getRequestHeaders().containsKey("token")) {
                JsonObject me = caller(call);
                for (String field : new String[]{"icon", "middleIcon", "smallIcon"}) {
                    me.add(field, icon.get("icon"));
                }
            }
            return icon;
        });
        routes.put(COUNTRIES, call -> countries());
        routes.put(POPULAR, this::popular);
        routes.put(BANNER, this::banner);
        routes.put(BATCH_HELLO, this::batchHello);
        routes.put(DIAMOND_ENOUGH, this::diamondEnough);
        routes.put(USERS_BY_IM, this::usersByIm);
        routes.put(CONSUME_DIAMONDS, this::consumeDiamonds);
        routes.put("/user/photos", call -> {
            JsonArray photos = new JsonArray();
            int number = 0;
            for (JsonElement photo : listOf(caller(call), "photos")) {
                JsonObject image = new JsonObject();
                image.addProperty("imageId", String.valueOf(++number));
                image.add("imageUrl", photo);
                image.add("smallUrl", photo);
                photos.add(image);
            }
            return photos;
        });
        routes.put(UPLOAD_PHOTO, call -> {
            JsonObject me = caller(call);
            JsonArray photos = listOf(me, "photos");
            photos.add(uploadIcon(call).getAsJsonObject().get("icon"));
            me.add("photos", photos);
            return new JsonObject();
        });
        routes.put("/user/logout", call -> {
            caller(call);
            tokens.remove(call.exchange.getRequestHeaders().getFirst("token"));
            return new JsonObject();
        });
        routes.put("/user/edit", call -> {
            JsonObject me = caller(call);
            me.add("nickname", call.json().get("nickname"));
            // a saved nickname completes a new account's profile
            me.addProperty("dataComplete", true);
            return me;
        });
        routes.put("/user/password", call -> {
            caller(call).add("password", call.json().get("password"));
            return new JsonObject();
        });
        routes.put("/user/bind", call -> {
            caller(call).add("googleId", call.json().get("id"));
            return new JsonObject();
        });
        routes.put("/user/info-list", call -> {
            JsonObject me = caller(call);
            JsonArray items = new JsonArray();
            for (String field : new String[]{"userStringId", "nickname", "country"}) {
                JsonObject item = new JsonObject();
                item.addProperty("label", field);
                item.add("value", me.get(field));
                items.add(item);
            }
            return items;
        });
        routes.put(MINE, call -> {
            JsonObject me = caller(call).deepCopy();
            me.addProperty("userId", Long.parseLong(id(me).substring(1)));
            me.addProperty("recentVisitorSize", listOf(me, "visitors").size());
            return me;
        });
        routes.put(MY_LEVEL, call -> {
            JsonObject me = caller(call);
            JsonObject level = new JsonObject();
            level.addProperty("level", me.has("level") ? me.get("level").getAsInt() : 0);
            level.addProperty("levelSmallIcon", url() + FILES + "avatar.png");
            JsonArray table = new JsonArray();
            for (int step = 1; step <= 5; step++) {
                JsonObject row = new JsonObject();
                row.addProperty("level", step);
                row.addProperty("levelBottom", step * step * 100);
                table.add(row);
            }
            level.add("levelTables", table);
            return level;
        });
        routes.put(UNREAD_NOTICES, call -> new JsonPrimitive(listOf(caller(call), "notices").size()));
        routes.put(FOLLOW_STATS, this::followStats);
        routes.put(NEED_AVATAR, call -> {
            JsonObject need = new JsonObject();
            need.addProperty("showUploadAvatar", caller(call).get("icon").getAsString().isEmpty());
            return need;
        });
        routes.put(BLOCK, call -> {
            blocks.add(id(caller(call)) + ">" + id(target(call)));
            return new JsonObject();
        });
        routes.put(DISLIKE, call -> {
            dislikes.add(id(caller(call)) + ">" + call.intField("videoId", 0));
            return new JsonObject();
        });
        routes.put(GIFT_LIST, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement gift : gifts) {
                JsonObject row = new JsonObject();
                row.add("id", gift.getAsJsonObject().get("giftId"));
                row.add("name", gift.getAsJsonObject().get("giftName"));
                row.add("image", gift.getAsJsonObject().get("giftIcon"));
                row.add("price", gift.getAsJsonObject().get("giftPrice"));
                list.add(row);
            }
            return list;
        });
        routes.put(SEND_GIFT, this::sendGift);
        routes.put(UPDATE_CHANNEL, call -> {
            channelIds.add(call.json());
            return new JsonObject();
        });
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

    /**
     * Page pageNum (from 1) of pageSize videos, each with its author; a signed-in caller gets none
     * they disliked or whose author they blocked.
     */
    private JsonElement videoPage(Call call) throws Refusal {
        int pageNum = call.intField("pageNum", 1);
        int pageSize = call.intField("pageSize", 10);
        if (pageNum < 1 || pageSize < 1) {
            throw new Refusal(1, "bad page");
        }
        String me = call.exchange.getRequestHeaders().containsKey("token") ? id(caller(call)) : "";
        JsonArray shown = new JsonArray();
        for (JsonElement video : videos) {
            String author = video.getAsJsonObject().get("userStringId").getAsString();
            if (!blocks.contains(me + ">" + author) && !dislikes.contains(me + ">" + video.getAsJsonObject().get("videoId").getAsInt())) {
                shown.add(video);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(shown.size(), pageNum * pageSize); i++) {
            JsonObject video = shown.get(i).getAsJsonObject().deepCopy();
            JsonObject author = user(video.get("userStringId").getAsString());
            video.add("user", me.isEmpty() ? author : seenBy(user(me), author));
            page.add(video);
        }
        return page;
    }

    /** The signed-in user who asks (by the "token" header); refused with 401 when none. */
    public JsonObject caller(Call call) throws Refusal {
        String token = call.exchange.getRequestHeaders().getFirst("token");
        String userStringId = token == null ? null : tokens.get(token);
        if (userStringId == null) {
            throw new Refusal(401, "not signed in");
        }
        return user(userStringId);
    }

    /** The user the request names by userStringId; refused with 5 when there is none. */
    public JsonObject target(Call call) throws Refusal {
        JsonElement id = call.json().get("userStringId");
        JsonObject user = id == null ? null : user(id.getAsString());
        if (user == null) {
            throw new Refusal(5, "no such user");
        }
        return user;
    }

    private static JsonArray listOf(JsonObject user, String field) {
        JsonArray list = user.getAsJsonArray(field);
        return list == null ? new JsonArray() : list;
    }

    private static String id(JsonObject user) {
        return user.get("userStringId").getAsString();
    }

    /** The caller's VIP status: 1 only where a test made the user VIP ("vip"); paid, so never granted here. */
    private JsonElement vipStatus(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonObject state = new JsonObject();
        state.addProperty("status", me.has("vip") ? me.get("vip").getAsInt() : 0);
        state.addProperty("expireTime", me.has("vipExpireTime") ? me.get("vipExpireTime").getAsLong() : 0);
        return state;
    }

    private JsonElement userInfo(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonObject user = target(call);
        JsonArray own = new JsonArray();
        for (JsonElement video : videos) {
            if (video.getAsJsonObject().get("userStringId").getAsString().equals(id(user))) {
                JsonObject copy = video.getAsJsonObject().deepCopy();
                copy.add("user", user);
                own.add(copy);
            }
        }
        JsonObject info = new JsonObject();
        info.add("user", user);
        info.add("photos", listOf(user, "photos"));
        info.add("videos", own);
        info.addProperty("followed", follows.contains(id(me) + ">" + id(user)));
        return info;
    }

    private JsonElement rank(JsonObject user) {
        JsonArray rank = new JsonArray();
        for (JsonElement giver : listOf(user, "rank")) {
            JsonObject row = new JsonObject();
            JsonObject giverUser = user(giver.getAsString());
            row.add("smallIcon", giverUser.get("smallIcon"));
            row.add("nickname", giverUser.get("nickname"));
            rank.add(row);
        }
        return rank;
    }

    private JsonElement giftsReceived(JsonObject user) {
        JsonArray received = new JsonArray();
        for (JsonElement entry : listOf(user, "giftsReceived")) {
            for (JsonElement gift : gifts) {
                if (gift.getAsJsonObject().get("giftId").equals(entry.getAsJsonObject().get("giftId"))) {
                    JsonObject row = gift.getAsJsonObject().deepCopy();
                    row.add("giftNumber", entry.getAsJsonObject().get("number"));
                    received.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("gifts", received);
        return reply;
    }

    /** Follows or unfollows the named user; answers whether the caller now follows them. */
    private JsonElement follow(Call call, boolean follow) throws Refusal {
        String edge = id(caller(call)) + ">" + id(target(call));
        if (follow) {
            follows.add(edge);
        } else {
            follows.remove(edge);
        }
        return new JsonPrimitive(follow);
    }

    /**
     * Greets the named user: 27 when the caller greeted them already, 14 when the free greetings
     * are used up and the caller has no diamonds.
     */
    private JsonElement hello(Call call) throws Refusal {
        JsonObject me = caller(call);
        String edge = id(me) + ">" + id(target(call));
        if (greetings.contains(edge)) {
            throw new Refusal(27, "greeted already");
        }
        long sent = greetings.stream().filter(greeting -> greeting.startsWith(id(me) + ">")).count();
        if (sent >= FREE_GREETINGS && me.get("stone").getAsInt() <= 0) {
            throw new Refusal(14, "no free greetings left");
        }
        greetings.add(edge);
        return new JsonObject();
    }

    /** A new user; a third-party sign-in leaves the profile for the user to complete. */
    private JsonObject newUser(String nickname, boolean dataComplete) {
        JsonObject user = new JsonObject();
        int number = 1001 + users.size();
        user.addProperty("userStringId", "u" + number);
        user.addProperty("imId", "im" + number);
        user.addProperty("nickname", nickname);
        user.addProperty("country", "");
        user.addProperty("icon", "");
        user.addProperty("stone", 0);
        user.addProperty("dataComplete", dataComplete);
        user.addProperty("smallIcon", "");
        user.addProperty("nationalFlagUrl", "");
        users.add(user);
        return user;
    }

    /** Signs the user in: a login token for this backend, and an IM token the IM cloud accepts. */
    private JsonElement login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("userStringId").getAsString());
        String imToken = UUID.randomUUID().toString();
        ImCloud.INSTANCE.register(user.get("imId").getAsString(), imToken);
        JsonObject loginRe = new JsonObject();
        loginRe.add("user", user);
        loginRe.addProperty("accessToken", token);
        loginRe.addProperty("imAccessToken", imToken);
        loginRe.addProperty("dataComplete", user.get("dataComplete").getAsBoolean());
        loginRe.addProperty("hasPw", false);
        return loginRe;
    }

    /** Signs in with a third-party account (id and token); an account seen first makes a new user. */
    private JsonElement signIn(Call call, String idField) throws Refusal {
        JsonObject body = call.json();
        JsonElement id = body.get("id");
        JsonElement token = body.get("token");
        if (id == null || token == null || id.getAsString().isEmpty() || token.getAsString().isEmpty()) {
            throw new Refusal(2, "sign-in refused");
        }
        for (JsonElement user : users) {
            JsonElement known = user.getAsJsonObject().get(idField);
            if (known != null && known.getAsString().equals(id.getAsString())) {
                return login(user.getAsJsonObject());
            }
        }
        JsonObject user = newUser("", false);
        user.addProperty(idField, id.getAsString());
        return login(user);
    }

    /** Registers this device in one step: a complete profile, and a guide to show once. */
    private JsonElement register(Call call) {
        JsonObject user = newUser("Guest " + (users.size() + 1), true);
        user.addProperty("guide", true);
        return login(user);
    }

    /** An offer to the caller who is leaving: another user to chat with. */
    private JsonElement retention(Call call) throws Refusal {
        JsonObject me = caller(call);
        for (JsonElement user : users) {
            JsonObject other = user.getAsJsonObject();
            if (other != me && other.get("dataComplete").getAsBoolean()) {
                JsonObject offer = new JsonObject();
                offer.addProperty("retentionText", other.get("nickname").getAsString() + " would like to chat with you");
                offer.add("userDetail", other);
                return offer;
            }
        }
        throw new Refusal(4, "nobody to offer");
    }

    /** The guide for a newly registered caller, once (null data otherwise). */
    private JsonElement registerGuide(Call call) throws Refusal {
        JsonObject me = caller(call);
        if (me.remove("guide") == null) {
            return null;
        }
        JsonArray others = new JsonArray();
        for (JsonElement user : users) {
            if (user != me && others.size() < 4) {
                others.add(user);
            }
        }
        JsonObject guide = new JsonObject();
        guide.addProperty("title", "Welcome, " + me.get("nickname").getAsString());
        guide.addProperty("content", "Say hi to people near you");
        guide.add("users", others);
        return guide;
    }

    /** The caller's balance; a caller who is not signed in has none. */
    private JsonElement diamondBalance(Call call) {
        JsonObject balance = new JsonObject();
        try {
            balance.add("stone", caller(call).get("stone"));
        } catch (Refusal notSignedIn) {
            balance.addProperty("stone", 0);
        }
        return balance;
    }

    /** Stores the multipart request's file and answers the URL it is served at (as "icon"). */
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

    /** The countries users live in, each once, named in English. */
    private JsonElement countries() {
        JsonArray countries = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement user : users) {
            String code = user.getAsJsonObject().get("country").getAsString();
            if (!code.isEmpty() && seen.add(code)) {
                JsonObject country = new JsonObject();
                country.addProperty("type", 0);
                country.addProperty("label", new java.util.Locale("", code).getDisplayCountry(java.util.Locale.ENGLISH));
                country.addProperty("value", code);
                countries.add(country);
            }
        }
        return countries;
    }

    /** Another user as the caller sees them: hi when the caller greeted them. */
    private JsonObject seenBy(JsonObject me, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("hi", greetings.contains(id(me) + ">" + id(user)));
        return copy;
    }

    /** Page pageNum (from 1) of the other users of country ("" for every country). */
    private JsonElement popular(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonElement country = call.json().get("country");
        String wanted = country == null || country.isJsonNull() ? "" : country.getAsString();
        int pageNum = call.intField("pageNum", 1);
        int pageSize = call.intField("pageSize", 20);
        JsonArray matching = new JsonArray();
        for (JsonElement user : users) {
            JsonObject other = user.getAsJsonObject();
            if (other != me && other.get("dataComplete").getAsBoolean() && !blocks.contains(id(me) + ">" + id(other))
                    && (wanted.isEmpty() || wanted.equals(other.get("country").getAsString()))) {
                matching.add(seenBy(me, other));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(matching.size(), pageNum * pageSize); i++) {
            page.add(matching.get(i));
        }
        return page;
    }

    /** The greeting header: users the caller has not greeted, and whether all may be greeted at once. */
    private JsonElement banner(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonArray others = new JsonArray();
        for (JsonElement user : users) {
            JsonObject other = user.getAsJsonObject();
            if (other != me && others.size() < BANNER_SIZE && other.get("dataComplete").getAsBoolean()
                    && !greetings.contains(id(me) + ">" + id(other))) {
                others.add(seenBy(me, other));
            }
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("allowBatchHi", !batchGreeted.contains(id(me)));
        banner.add("users", others);
        return banner;
    }

    /** Greets every user named; refused with 28 when the caller did so already. */
    private JsonElement batchHello(Call call) throws Refusal {
        JsonObject me = caller(call);
        if (!batchGreeted.add(id(me))) {
            throw new Refusal(28, "greeted everyone already");
        }
        for (JsonElement id : call.json().getAsJsonArray("userStringIds")) {
            greetings.add(id(me) + ">" + id.getAsString());
        }
        return new JsonObject();
    }

    /** Whether the caller's diamonds pay for a minute of the call type. */
    private JsonElement diamondEnough(Call call) throws Refusal {
        JsonObject me = caller(call);
        Integer price = CALL_PRICES.get(call.json().get("type").getAsString());
        if (price == null) {
            throw new Refusal(1, "unknown call type");
        }
        JsonObject enough = new JsonObject();
        enough.addProperty("enough", me.get("stone").getAsInt() >= price);
        return enough;
    }

    /** The users behind the IM accounts named ("imIds"), in that order; unknown accounts are left out. */
    private JsonElement usersByIm(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonArray found = new JsonArray();
        for (JsonElement imId : call.json().getAsJsonArray("imIds")) {
            for (JsonElement user : users) {
                if (user.getAsJsonObject().get("imId").equals(imId)) {
                    found.add(seenBy(me, user.getAsJsonObject()));
                }
            }
        }
        return found;
    }

    /** Charges a minute of a call: refused with 35 for a caller without VIP, 9 when the diamonds don't pay. */
    private JsonElement consumeDiamonds(Call call) throws Refusal {
        JsonObject me = caller(call);
        Integer price = CALL_PRICES.get(call.json().get("type").getAsString());
        if (price == null) {
            throw new Refusal(1, "unknown call type");
        }
        if (!me.has("vip") || me.get("vip").getAsInt() != 1) {
            throw new Refusal(35, "VIP expired");
        }
        charge(me, price);
        return new JsonObject();
    }

    /** Takes price diamonds from the user; refused with 9 when they are too few. */
    private static void charge(JsonObject user, int price) throws Refusal {
        synchronized (user) {
            int stone = user.get("stone").getAsInt();
            if (stone < price) {
                throw new Refusal(9, "not enough diamonds");
            }
            user.addProperty("stone", stone - price);
        }
    }

    /** Pays the gift "giftId" with the caller's diamonds (9 when too few) and gives it to "receiverId"; answers the balance left. */
    private JsonElement sendGift(Call call) throws Refusal {
        JsonObject me = caller(call);
        JsonObject receiver = user(call.json().get("receiverId").getAsString());
        JsonObject gift = null;
        for (JsonElement each : gifts) {
            if (each.getAsJsonObject().get("giftId").getAsInt() == call.intField("giftId", 0)) {
                gift = each.getAsJsonObject();
            }
        }
        if (receiver == null || gift == null) {
            throw new Refusal(5, "no such user or gift");
        }
        charge(me, gift.get("giftPrice").getAsInt());
        JsonArray received = listOf(receiver, "giftsReceived");
        JsonObject entry = null;
        for (JsonElement each : received) {
            if (each.getAsJsonObject().get("giftId").equals(gift.get("giftId"))) {
                entry = each.getAsJsonObject();
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.add("giftId", gift.get("giftId"));
            entry.addProperty("number", 0);
            received.add(entry);
        }
        entry.addProperty("number", entry.get("number").getAsInt() + 1);
        receiver.add("giftsReceived", received);
        JsonObject balance = new JsonObject();
        balance.add("stone", me.get("stone"));
        return balance;
    }

    /** The caller's friends (who follow each other with the caller), followed users and fans. */
    private JsonElement followStats(Call call) throws Refusal {
        String me = id(caller(call));
        int followed = 0;
        int fans = 0;
        int friends = 0;
        for (String edge : follows) {
            String[] ends = edge.split(">");
            if (ends[0].equals(me)) {
                followed++;
                friends += follows.contains(ends[1] + ">" + me) ? 1 : 0;
            } else if (ends[1].equals(me)) {
                fans++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("friendNumber", friends);
        stats.addProperty("followedNumber", followed);
        stats.addProperty("fansNumber", fans);
        return stats;
    }
}
