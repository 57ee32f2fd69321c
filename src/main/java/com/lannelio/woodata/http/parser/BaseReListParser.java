package com.lannelio.woodata.http.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.core.data.http.error.ErrorMapper;
import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

/**
 * Reads the backend's reply envelope {"code", "msg", "data"} and returns data as a list of T.
 */
public class BaseReListParser<T> implements Parser<List<T>> {
    private final Class<T> cls;

    public BaseReListParser(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        return parseData(response, TypeToken.getParameterized(List.class, cls).getType());
    }

    /** The envelope's data as type; a code other than 0 is thrown as ErrorMapper.CodeException. */
    public static <R> R parseData(Response response, Type type) throws IOException {
        JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            JsonElement msg = envelope.get("msg");
            throw new ErrorMapper.CodeException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
        }
        return new Gson().fromJson(envelope.get("data"), type);
    }
}
