/*
 * Shows short toasts, hands a timed toast to the java package's AlertUtil, and wraps one toast in
 * MyToast.
 */
package com.valbevan.utils.android;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class AlertUtil {

    public static void t(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 同 com.valbevan.utils.java.AlertUtil.t
     */
    public static void t(Context context, String msg, int seconds) {
        com.valbevan.utils.java.AlertUtil.t(context, msg, seconds);
    }

    /**
     * duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static class MyToast {
        /**
         * Made once in the constructor, so show can be called again later for the same toast.
         */
        private final Toast toast;

        public MyToast(Context context, String msg, int duration) {
            toast = Toast.makeText(context, msg, duration);
        }

        public void show() {
            toast.show();
        }
    }
}
