/*
 * Shows a toast whose length is picked from a number of seconds.
 */
package com.valbevan.utils.java;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class AlertUtil {

    /**
     * @param seconds 显示的秒数，超过 2 秒的用长提示
     */
    public static void t(Context context, String msg, int seconds) {
        // 3 gives a long toast, 2 or less a short one.
        Toast.makeText(context, msg, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
