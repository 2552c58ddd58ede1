// Stand-in for OkGo's request base class (com.lzy.okgo.request.BaseRequest): url, tag and form
// params, and execute, which runs the request through okhttp3 and reports to an AbsCallback.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    /** Params in the order added, each as {key, value}. */
    protected final List<String[]> params = new ArrayList<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds a param. Earlier values of the key are replaced unless isReplace is false. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0]) {
            Iterator<String[]> it = params.iterator();
            while (it.hasNext()) {
                if (it.next()[0].equals(key)) it.remove();
            }
        }
        params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** The okhttp3 request for url and params, tagged with tag. */
    protected abstract Request generateRequest();

    /**
     * onBefore runs on the caller's thread, convertSuccess on the okhttp3 worker, onSuccess or
     * onError and then onAfter on the main thread. A non-2xx answer or an exception thrown by
     * convertSuccess goes to onError.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(main, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    postError(main, callback, call, response,
                            new IllegalStateException("服务器响应码：" + response.code()));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    postError(main, callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        OkGo.getInstance().finished(call);
                        if (call.isCanceled()) return;
                        callback.onSuccess(result, call, response);
                        callback.onAfter(result, null);
                    }
                });
            }
        });
    }

    private static <T> void postError(Handler main, final AbsCallback<T> callback, final Call call,
                                      final Response response, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().finished(call);
                if (call.isCanceled()) return;
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
