// Stand-in for OkGo's callback base class (com.lzy.okgo.callback.AbsCallback): the steps a
// request reports to. See BaseRequest.execute for the thread each one runs on.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent, on the caller's thread. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the answer into T, on the okhttp3 worker thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }

    /** Download progress, on the main thread; totalSize is -1 when the answer gives no length. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
