/*
 * Opens the system security settings screen from the given Activity, where the user can enroll
 * fingerprints.
 */
package com.valbevan.fingerprintlock;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class FingerprintUtil {

    /** 打开系统的安全设置页,用户在那里录入指纹 */
    public static void openFingerPrintSettingPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivity(intent);
    }
}
