// Stand-in for xUtils' HttpUtils (com.lidroid.xutils.HttpUtils): sends a form request through
// okhttp3 and reports to a RequestCallBack on the main thread. GET answers are kept for the
// configured cache expiry and answered again from memory within it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    /** GET answers by url, each as {time of answer in ms, body}. */
    private static final Map<String, Object[]> GET_CACHE = new HashMap<>();

    private OkHttpClient client = BASE_CLIENT;
    private long cacheExpiry;

    public HttpUtils configCurrentHttpCacheExpiry(long expiryMs) {
        cacheExpiry = expiryMs;
        return this;
    }

    /** Connect timeout. */
    public HttpUtils configTimeout(int timeoutMs) {
        client = client.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Socket (read and write) timeout. */
    public HttpUtils configSoTimeout(int timeoutMs) {
        client = client.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /**
     * POST sends params form-encoded, GET puts them in the query. onStart runs on the main
     * thread before the request goes out; onSuccess or onFailure follow on the main thread.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.HttpMethod.POST) {
            FormBody.Builder body = new FormBody.Builder();
            for (String[] param : params.getBodyParams()) {
                body.add(param[0], param[1]);
            }
            builder.url(url).post(body.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (String[] param : params.getBodyParams()) {
                httpUrl.addQueryParameter(param[0], param[1]);
            }
            builder.url(httpUrl.build()).get();
        }
        final Request request = builder.build();
        final boolean get = method == HttpRequest.HttpMethod.GET;
        final long expiry = cacheExpiry;
        final OkHttpClient sendClient = client;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                String cached = get ? cached(request.url().toString(), expiry) : null;
                if (cached != null) {
                    callBack.onSuccess(new ResponseInfo<>(cached));
                    return;
                }
                sendClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postFailure(main, callBack, new HttpException(e.getMessage(), e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        final String result;
                        try {
                            if (!response.isSuccessful()) {
                                postFailure(main, callBack, new HttpException(
                                        response.code() + " " + response.message(), null));
                                return;
                            }
                            result = response.body().string();
                        } catch (IOException e) {
                            postFailure(main, callBack, new HttpException(e.getMessage(), e));
                            return;
                        } finally {
                            response.close();
                        }
                        if (get && expiry > 0) {
                            synchronized (GET_CACHE) {
                                GET_CACHE.put(request.url().toString(),
                                        new Object[]{System.currentTimeMillis(), result});
                            }
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<>(result));
                            }
                        });
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static String cached(String url, long expiry) {
        synchronized (GET_CACHE) {
            Object[] entry = GET_CACHE.get(url);
            if (entry == null || System.currentTimeMillis() - (Long) entry[0] >= expiry) return null;
            return (String) entry[1];
        }
    }

    private static void postFailure(Handler main, final RequestCallBack<String> callBack,
                                    final HttpException error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
