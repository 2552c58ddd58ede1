/*
 * Wraps the platform FingerprintManager. startAuthenticate begins a scan with a new
 * CancellationSignal, and the private callback turns the platform's results into calls on the
 * listener set through setFingerprintManager. mAuthenticating is set when a start succeeds and
 * cleared on success, on error or on cancelAuthenticate. A failed match or a help message leaves
 * it set, because the scan goes on. Set the listener before startAuthenticate, since the start
 * result goes only to the listener present at that moment. onDestroy cancels any scan and drops
 * both the listener and the manager.
 */
package com.valbevan.fingerprintlock.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.valbevan.fingerprintlock.log.FPLog;

/**
 * 指纹识别:包装系统的 FingerprintManager,把识别结果交给 IFingerprintResultListener。
 */
public class FingerprintCore {

    public interface IFingerprintResultListener {
        /** 指纹识别成功 */
        void onAuthenticateSuccess();

        /** 一次识别失败(指纹不匹配或需重按),识别仍在进行 */
        void onAuthenticateFailed(int helpId);

        /** 识别出错结束(取消、失败次数过多等) */
        void onAuthenticateError(int errMsgId);

        /** 开始识别是否成功 */
        void onStartAuthenticateResult(boolean isSuccess);
    }

    /**
     * Stays null below API 23, and after onDestroy; in that state isSupport and
     * isHasEnrolledFingerprints return false and startAuthenticate reports false.
     */
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mResultListener;
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticating;

    private final FingerprintManager.AuthenticationCallback mAuthCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            mAuthenticating = false;
            if (mResultListener != null) {
                mResultListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            FPLog.log("onAuthenticationFailed");
            if (mResultListener != null) {
                // The platform gives no code for a mismatch, so 0 is passed through the same
                // listener method that also carries help codes.
                mResultListener.onAuthenticateFailed(0);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            if (mResultListener != null) {
                // Help messages such as a partial or dirty read end up here as a failure carrying
                // the help code, while the scan keeps running.
                mResultListener.onAuthenticateFailed(helpCode);
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // An error ends the scan, so the flag is cleared before the listener is told.
            mAuthenticating = false;
            if (mResultListener != null) {
                mResultListener.onAuthenticateError(errorCode);
            }
        }
    };

    public FingerprintCore(Context context) {
        // FingerprintManager exists only from Android M (API 23), so older devices leave the
        // manager null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Only sets the result listener, despite the name; a null argument silences all callbacks.
     */
    public void setFingerprintManager(IFingerprintResultListener fingerprintResultListener) {
        mResultListener = fingerprintResultListener;
    }

    /** 设备是否有指纹传感器 */
    public boolean isSupport() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    /** 是否已录入指纹 */
    public boolean isHasEnrolledFingerprints() {
        return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    public void startAuthenticate() {
        boolean started = false;
        if (isSupport()) {
            try {
                // A fresh signal for each attempt, so cancelAuthenticate cancels the scan started
                // most recently.
                mCancellationSignal = new CancellationSignal();
                // No crypto object, flags 0 and a null handler; with a null handler the platform
                // delivers callbacks on the main looper.
                mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
                started = true;
            } catch (SecurityException e) {
                FPLog.log("startAuthenticate: " + e.getMessage());
            }
        }
        // Set only after the attempt, so it is false when there is no sensor or the start threw.
        mAuthenticating = started;
        if (mResultListener != null) {
            mResultListener.onStartAuthenticateResult(started);
        }
    }

    public void cancelAuthenticate() {
        // The signal is null when no scan was started or it was already cancelled, so calling this
        // twice is harmless.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    public void onDestroy() {
        // The scan is cancelled before the listener is dropped, so a late callback finds a null
        // listener.
        cancelAuthenticate();
        mResultListener = null;
        mFingerprintManager = null;
    }
}
