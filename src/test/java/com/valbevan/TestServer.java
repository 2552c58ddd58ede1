package com.valbevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.valbevan.storage.PreferenceCache;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once and points the app at it; waits for its answers. */
public final class TestServer {
    public static final String MOBILE = "13812345678";
    public static final String PASSWORD = "abc12345";
    private static StandInServer server;

    /** Call first in each test's set-up. */
    public static synchronized StandInServer get() {
        // ButterKnife blocks clicks until a reset posted to the main looper runs; a test that ends
        // right after a click leaves it unrun, and the flag is static, so clear it for the next test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A request an earlier test left running must not report into this one.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ws.base.domain", server.baseUrl() + "/iloanWebService_B");
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The next screen a started, past the storage permission request of the update check. */
    public static Intent next(Activity a) {
        Intent intent;
        do {
            intent = shadowOf(a).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    /** Logs in on the server and stores the token, as the login screen does. */
    public static String login() throws IOException {
        Request request = new Request.Builder()
                .url(get().baseUrl() + "/iloanWebService_B/loginApi/checkUserLogin")
                .post(new FormBody.Builder().add("userName", MOBILE).add("passWord", PASSWORD).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = JsonParser.parseString(response.body().string())
                    .getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
            PreferenceCache.putToken(token);
            PreferenceCache.putPhoneNum(MOBILE);
            return token;
        }
    }
}
