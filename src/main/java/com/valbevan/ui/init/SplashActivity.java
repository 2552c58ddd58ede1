package com.valbevan.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valbevan.MainActivity;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.utils.java.StringUtil;

/**
 * Launcher: with a stored token it asks for the fingerprint or the gesture when that lock is on,
 * otherwise it opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = MainActivity.class;
        if (!StringUtil.isEmpty(PreferenceCache.getToken())) {
            if (PreferenceCache.getFingerFlag()) {
                next = FingerCheckActivity.class;
            } else if (PreferenceCache.getGestureFlag()) {
                next = GestureCheckActivity.class;
            }
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
