/*
 * Sends a POST to the configured base domain as soon as it is constructed and turns the reply into
 * calls on a `RequestCallback`. The xUtils callback forwards start straight through, maps
 * transport errors to one fixed message, and hands the body to `parseResponse`. `parseResponse`
 * checks the `code` field, then either passes the `result` element on or reports a failure; code
 * "9998" also wipes the stored login state and opens `LoginActivity`. Two more helpers sit beside
 * this: `availableSize` reports free external storage, and `downloadFileSize` reads a URL's
 * content length on a worker thread.
 */
package com.valbevan.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valbevan.ValbeVanConfig;
import com.valbevan.callback.RequestCallback;
import com.valbevan.controller.base.BaseController;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.utils.android.LogUtil;
import com.valbevan.utils.java.AlertUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtilsController extends BaseController {

    /**
     * JSON keys read from every response body: the status code, the error text and the payload.
     */
    private static final String RESPONSE_STATUS = "code";
    private static final String RESPONSE_MESSAGE = "message";
    private static final String RESPONSE_RESULT = "result";
    /**
     * Written by the worker thread in `downloadFileSize` and read after `join`; it keeps its last
     * value when a later call does not succeed.
     */
    int length = 0;
    Context context;
    RequestCallback callBack;

    /**
     * The request goes out inside the constructor, so creating the object is the call. When
     * `tokenType` is true, `params` must not be null, because the token is added to it.
     */
    public HttpUtilsController(final Context context,
                               boolean tokenType, String url,
                               RequestParams params,
                               final RequestCallback callBack) {
        this.callBack = callBack;
        this.context = context;
        HttpUtils httpUtils = new HttpUtils();
        // The cache expiry, connect timeout and socket timeout are all 10 * 1000 = 10,000 ms.
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtils.configTimeout(10 * 1000);
        httpUtils.configSoTimeout(10 * 1000);
        if (tokenType) {
            // Whatever token is stored is sent, including an empty one after a code "9998" reply
            // has cleared it.
            String token = PreferenceCache.getToken();
            params.addBodyParameter("token", token);
        }
        // `url` is appended as is, so it must carry its own leading path separator.
        httpUtils.send(HttpRequest.HttpMethod.POST, ValbeVanConfig.WS_BASE_DOMAIN + url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                parseResponse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String s) {
                // The xUtils error details are dropped, and the caller only ever sees this fixed
                // text.
                callBack.onFailure("服务器异常，请稍后重试");
            }

            @Override
            public void onStart() {
                callBack.onStart();

            }
        });
    }

    /**
     * Every outcome ends in exactly one call to `onSuccess` or `onFailure`. An exception anywhere
     * in the block, including one thrown by the caller's `onSuccess`, ends up in the catch and is
     * reported as `onFailure`.
     */
    private void parseResponse(String result) {
        LogUtil.e(result);
        try {
            JsonParser parse = new JsonParser();
            JsonElement root = parse.parse(result);// 先解析JSON字符串到JsonElement
            JsonObject jobj = root.getAsJsonObject();
            // A body that is not JSON, is not an object, or lacks `code` throws here and takes the
            // catch path.
            String code = jobj.get(RESPONSE_STATUS).getAsString();
            if (!"0000".equals(code)) {// 判断结果
                // Read before the branches, so a non-"0000" reply without `message` fails with the
                // generic text even for code "9998" or "9110".
                String message = jobj.get(RESPONSE_MESSAGE).getAsString();
                if ("9998".equals(code)) {
                    // token expired: clear login state and go back to login
                    callBack.onFailure("");
                    PreferenceCache.putToken("");
                    PreferenceCache.putIfSkipLogin(false);
                    PreferenceCache.putTokenOver(true);
                    // Starts the login screen from whatever `Context` was passed in.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                } else  if ("9110".equals(code)){
                    JsonElement jsonElement = jobj.get(RESPONSE_RESULT);
                    callBack.onSuccess(jsonElement);

                }else  {
                    callBack.onFailure(message);
                }

            } else {// 访问成功
                JsonElement jsonElement = jobj.get(RESPONSE_RESULT);
                callBack.onSuccess(jsonElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure("服务器异常，请稍后重试");
        }
    }

    /**
     * The result is block size times free blocks; for example, 4096 bytes × 1,000 blocks gives
     * 4,096,000 bytes.
     */
    public static long availableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long size = blockSize * availableBlocks;
        return size;
    }

    /**
     * Blocks the calling thread until the worker finishes, which can take up to the 5,000 ms
     * connect timeout plus the 5,000 ms read timeout. It returns -1 when the server sends no
     * length, and the previous `length` when the status is not 200 or an exception occurs.
     */
    public int downloadFileSize(final String path) {

        Thread thread = new Thread() {
            public void run() {
                URL url = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(path);

                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        length = conn.getContentLength();
                    } else {
                        // The failure toast is posted to the main looper because this code runs on
                        // the worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                AlertUtil.t(context, "连接失败", 5);
                            }
                        });
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        };
        thread.start();
        try {
            // Waiting here is what makes `length` safe to return below; if the wait is
            // interrupted, the method returns early, possibly with a stale value.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return length;
    }
}
