/*
 * Keeps the system KeyguardManager taken from a Context at construction; onDestroy drops that
 * reference and leaves the field null.
 */
package com.valbevan.fingerprintlock;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * 系统锁屏(KeyguardManager)的持有者,随界面创建,onDestroy 时释放。
 */
public class KeyguardLockScreenManager {
    private KeyguardManager mKeyguardManager;

    public KeyguardLockScreenManager(Context context) {
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public void onDestroy() {
        mKeyguardManager = null;
    }
}
