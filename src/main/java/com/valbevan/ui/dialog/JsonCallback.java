/*
 * Turns an OkHttp response into the callback's result type T, which is found by reflection from
 * the concrete subclass's type argument. If T's first type argument is Void, only code and message
 * are read and wrapped as an LzyResponse. If T is an LzyResponse of a payload type, the body is
 * read as text and checked for the expiry code 9998. On expiry it broadcasts the token-expire
 * action, clears the stored token and throws. Otherwise the body is parsed, and only codes 0 and
 * 9110 return successfully. Every other T is rejected with an exception.
 */
package com.valbevan.ui.dialog;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.valbevan.ValbeVanApp;
import com.valbevan.storage.PreferenceCache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 泛型，就是看这里 : LzyResponse.class<T>----------------------↓
 * 可以看到此解析器强制要求了您的 json 数据，必须要是一个对象，并且至少要有这两个字段，字段名可以自定义，但是不能没有
 */


public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The subclass must extend JsonCallback directly with a concrete argument. For example,
        // new JsonCallback<LzyResponse<User>>(){} gives type LzyResponse<User>, rawType
        // LzyResponse and typeArgument User; a plain T such as String throws here.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());
        T resObj;
        // This check comes before the raw-type check, so any parameterized T whose first argument
        // is Void takes this branch; the finally clause closes the response even if parsing
        // throws.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                response.close();
            }
            resObj = (T) simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            // The body is read fully into a string because it is parsed twice: once for the expiry
            // code, then into the typed response.
            String respStr = StringConvert.create().convertSuccess(response);
            boolean tokenExpire = parseResponse(respStr);
            // The broadcast reaches registered base activities, the stored token is cleared, and
            // the throw routes the callback to its error path instead of success.
            if (tokenExpire) {
                Intent intent = new Intent("valbevan.action.token.expire");
                ValbeVanApp.getAppContext().sendBroadcast(intent);
                PreferenceCache.putIsFirstLogin(false);
                PreferenceCache.putToken("");
                throw new IllegalStateException("用户名密码过期，请重新登录");
            }
            LzyResponse lzyResponse = Convert.fromJson(respStr, type);
            // Codes 0 and 9110 fall through to success. The listed codes throw with the server
            // message alone, and any other code throws with both code and message.
            response.close();
            // just check code
            if (lzyResponse.code == 0) {

            } else if (lzyResponse.code == 1200) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 1201) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 1202) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 1203) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 1204) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 9110) {
            } else if (lzyResponse.code == 9100) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 9101) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 9102) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 9901) {
                throw new IllegalStateException(lzyResponse.message);
            } else if (lzyResponse.code == 9999) {
                throw new IllegalStateException(lzyResponse.message);
            } else {
                // For example, code 42 with message "x" produces 错误代码：42，错误信息：x.
                throw new IllegalStateException("错误代码：" + lzyResponse.code + "，错误信息：" + lzyResponse.message);
            }
            resObj = (T) lzyResponse;
        } else {
            response.close();
            // Reached when T's first argument is not Void and its raw type is not LzyResponse,
            // such as List<String>.
            throw new IllegalStateException("基类错误无法解析!");
        }
        return resObj;
    }

    // code 为 9998 表示登录已过期
    private boolean parseResponse(String response) throws Exception {
        // Returns true only when the top-level code reads as 9998. A body that is not JSON, not an
        // object or lacks code throws inside the try, is caught, and counts as not expired.
        boolean expired = false;
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(response);
            JsonObject json = el.getAsJsonObject();
            // getAsString gives the text form of a JSON number, so both 9998 and "9998" match.
            String code = json.get("code").getAsString();
            if ("9998".equals(code)) {
                expired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expired;
    }


}
