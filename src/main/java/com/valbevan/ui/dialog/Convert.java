/*
 * Turns JSON into objects with one shared Gson instance, either from a streaming JsonReader into a
 * class or from a string into a Type.
 */
package com.valbevan.ui.dialog;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 用 Gson 把返回的 json 转成对象
 */
public class Convert {

    /**
     * A single Gson instance serves every call; Gson instances are safe to share across threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JsonReader reader, Class<T> cls) {
        return GSON.fromJson(reader, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
