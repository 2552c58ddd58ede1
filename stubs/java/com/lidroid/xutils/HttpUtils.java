// Stand-in for xUtils' HttpUtils (com.lidroid.xutils.HttpUtils): sends a form POST through
// okhttp3 and reports to a RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private OkHttpClient client = BASE_CLIENT;

    /** Only GET answers are cached, and the app sends POSTs alone: there is nothing to keep. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMs) {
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
     * Sends params form-encoded in a POST, the one method there is. onStart runs on the main
     * thread before the request goes out; onSuccess or onFailure follow on the main thread.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        FormBody.Builder body = new FormBody.Builder();
        for (String[] param : params.getBodyParams()) {
            body.add(param[0], param[1]);
        }
        // The method argument is never read, so even a GET is sent as this form POST; xUtils'
        // HttpUtils builds the request with the method it is given.
        final Request request = new Request.Builder().url(url).post(body.build()).build();
        final OkHttpClient sendClient = client;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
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
