/*
 * Reads the app's versionName from its own package info.
 */
package com.valbevan.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /**
     * 当前版本名（清单中的 versionName）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package manager cannot find this package.
            return "";
        }
    }
}
