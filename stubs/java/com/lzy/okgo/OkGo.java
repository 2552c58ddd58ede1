// Stand-in for OkGo's entry class (com.lzy.okgo.OkGo): starts POST/GET requests and cancels them
// by tag. All requests share one okhttp3 client.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /** Calls whose callback has not been told yet: queued, running, or answered and not delivered. */
    private final Set<Call> pending = Collections.synchronizedSet(new HashSet<Call>());

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** A call for request on the shared client, pending until finished(call). */
    public Call newCall(Request request) {
        Call call = okHttpClient.newCall(request);
        pending.add(call);
        return call;
    }

    /** The call's callback is being told. */
    public void finished(Call call) {
        pending.remove(call);
    }

    /**
     * Cancels every pending call whose request was tagged with tag, also one whose answer is
     * already on its way to the main thread. A cancelled call reports nothing more to its callback.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (pending) {
            for (Call call : pending) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
    }
}
