/*
 * Switches the status bar to dark text and icons on Android 6.0 and later, and does nothing on
 * older versions.
 */
package com.valbevan.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /** 状态栏文字和图标改为深色(Android 6.0 起支持) */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR keeps the flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
