/*
 * Logs errors under one tag; a null message is logged as "null".
 */
package com.valbevan.utils.android;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ValbeVan";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
