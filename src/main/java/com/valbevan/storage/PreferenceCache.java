/*
 * Static wrapper around one private SharedPreferences file named "valbevan", reached through the
 * application context. It holds the token, login, phone, bank-opening, gesture and fingerprint
 * settings. Each setter opens an editor, writes one key and commits before returning. Each getter
 * reads one key and returns a fixed default when that key is absent. Nothing is cached in this
 * class, so every call looks up the preferences again, and a value written by one call is read
 * back by the next.
 */
package com.valbevan.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbevan.ValbeVanApp;

/**
 * 说明：preferences的统一管理类<br>
 */

public class PreferenceCache {
    /**
     * These key strings are what is stored on disk. Changing one, such as the spelling
     * "auton_login" below, leaves values saved earlier unreachable under the new key.
     */
    public static final String IS_TOKEN_OVER = "token_over";
    public static final String PF_TOKEN = "token";
    public static final String PF_ISFirstLOGIN = "is_firstLogin";
    //personalFragment的跳过登录标志
    public static final String PF_SKIP_LOGIN = "skip_login";
    public static final String PF_PHONE_NUM = "phone_number";
    public static final String PF_PHONE_PASS = "phone_password";
    public static final String PF_AUTO_LOGIN = "auton_login";
    public static final String PF_MOBILE_VERIFICATION_CODE = "mobile_verification_code";
    public static final String BANK_OPEN_FLG = "bank_open_flg";
    public static final String LOGIN_FLG = "login_flg";
    public static final String GESTURE_FLG = "gesture_flg";
    public static final String GESTURE_TIME = "gesture_time";
    public static final String PF_GESTURE = "gesture_status";
    public static final String PF_SEQUENCE = "sequence";

    public static final String FINGER = "finger_status";
    public static final String PF_GESTURE_PWD = "gesture_pwd";


    /**
     * Every accessor goes through here, so ValbeVanApp.getAppContext() must return a context
     * before any of them is used.
     */
    private static SharedPreferences getSharedPreferences() {
        return ValbeVanApp.getAppContext().getSharedPreferences("valbevan",
                Context.MODE_PRIVATE);
    }


    public static void putToken(String token) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PF_TOKEN, token);
        // commit writes on the calling thread, and its boolean result is ignored here, as it is in
        // every setter below.
        editor.commit();
    }

    public static void putAutoLogin(boolean isAutoLogin) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PF_AUTO_LOGIN, isAutoLogin);
        editor.commit();
    }

    public static boolean isAutoLogin() {
        // Defaults to true when never saved, so auto-login counts as on until putAutoLogin(false)
        // is called.
        return getSharedPreferences().getBoolean(PF_AUTO_LOGIN, true);
    }

    public static String getToken() {
        // Returns an empty string when no token has been stored.
        return getSharedPreferences().getString(PF_TOKEN, "");
    }

    public static boolean ifSkipLogin() {
        // Defaults to false, so login is not skipped until putIfSkipLogin(true) has been written.
        return getSharedPreferences().getBoolean(PF_SKIP_LOGIN, false);
    }

    public static void putIfSkipLogin(boolean skipLogin) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PF_SKIP_LOGIN, skipLogin);
        editor.commit();
    }

    public static boolean isFirstLogin() {
        // Also defaults to true, so a fresh install reads as a first login until
        // putIsFirstLogin(false) is written.
        return getSharedPreferences().getBoolean(PF_ISFirstLOGIN, true);
    }

    public static void putIsFirstLogin(boolean isFirstLogin) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PF_ISFirstLOGIN, isFirstLogin);
        editor.commit();
    }

    public static void putPhoneNum(String phoneNum) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PF_PHONE_NUM, phoneNum);
        editor.commit();
    }

    public static String getPhonePass() {
        // The password is kept under its own key as the string given, and an empty string is
        // returned when none was saved.
        return getSharedPreferences().getString(PF_PHONE_PASS, "");
    }

    public static void putPhonePass(String phonePass) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PF_PHONE_PASS, phonePass);
        editor.commit();
    }

    public static String getPhoneNum() {
        return getSharedPreferences().getString(PF_PHONE_NUM, "");
    }

    /**
     * The code is stored as given and read back by getVerificationCode, which returns an empty
     * string when it is absent.
     */
    public static void putVerificationCode(String mobileVerificationCode) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PF_MOBILE_VERIFICATION_CODE, mobileVerificationCode);
        editor.commit();
    }

    public static String getVerificationCode() {
        return getSharedPreferences().getString(PF_MOBILE_VERIFICATION_CODE, "");
    }

    public static void putBankOpenFlag(boolean flg) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(BANK_OPEN_FLG, flg);
        editor.commit();
    }

    public static boolean getBankOpenFlag() {
        // The bank-opening, login, token-expiry, gesture, sequence and fingerprint flags all
        // default to false when unset.
        return getSharedPreferences().getBoolean(BANK_OPEN_FLG, false);
    }

    public static void putLoginFlag(boolean flg) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(LOGIN_FLG, flg);
        editor.commit();
    }

    public static boolean getTokenOver() {
        return getSharedPreferences().getBoolean(IS_TOKEN_OVER, false);
    }

    public static void putTokenOver(boolean flg) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_TOKEN_OVER, flg);
        editor.commit();
    }

    public static boolean getLoginFlag() {
        return getSharedPreferences().getBoolean(LOGIN_FLG, false);
    }

    public static boolean isGesture() {
        // PF_GESTURE ("gesture_status") is a separate key from GESTURE_FLG, so isGesture and
        // getGestureFlag can return different values.
        return getSharedPreferences().getBoolean(PF_GESTURE, false);
    }

    public static void putIsGesture(boolean isGesture) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PF_GESTURE, isGesture);
        editor.commit();
    }


    public static boolean isSequence() {
        return getSharedPreferences().getBoolean(PF_SEQUENCE, false);
    }

    public static void putIsSequence(boolean isSequence) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PF_SEQUENCE, isSequence);
        editor.commit();
    }

    /**
     * Stores the raw long with no unit conversion; the caller decides what the number means.
     */
    public static void putGestureTime(long time) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(GESTURE_TIME, time);
        editor.commit();
    }

    public static long getGestureTime() {
        // Returns 0 when no time has been stored.
        return getSharedPreferences().getLong(GESTURE_TIME, 0);
    }

    public static void putGestureFlag(boolean flg) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(GESTURE_FLG, flg);
        editor.commit();
    }

    public static boolean getGestureFlag() {
        return getSharedPreferences().getBoolean(GESTURE_FLG, false);
    }

    public static void putFingerFlag(boolean flg) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FINGER, flg);
        editor.commit();
    }

    public static boolean getFingerFlag() {
        return getSharedPreferences().getBoolean(FINGER, false);
    }

    public static void putGesturePwd(String pwd) {
        SharedPreferences pref = getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PF_GESTURE_PWD, pwd);
        editor.commit();
    }

    public static String getGesturePwd() {
        // Returns an empty string when no gesture password has been set.
        return getSharedPreferences().getString(PF_GESTURE_PWD, "");
    }
}
