/*
 * Lock screen that greets the user by a masked phone number and, half a second after creation,
 * starts fingerprint authentication through FingerprintCore; its listener sends a successful scan
 * to the main screen. The delay goes through mHandler, so startFingerprintRecognition runs on the
 * main thread after onCreate has built mFingerprintCore. The other-option text sends the user to
 * gesture check when a gesture password is stored, or to login if not, and finishes this screen.
 * onDestroy cancels the pending message and releases the fingerprint and keyguard helpers.
 */
package com.valbevan.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbevan.fingerprintlock.FingerprintUtil;
import com.valbevan.fingerprintlock.KeyguardLockScreenManager;
import com.valbevan.fingerprintlock.core.FingerprintCore;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.Util;
import com.valbevan.widget.StatusBarUtils;
import com.zhongminxinguang.R;

public class FingerCheckActivity extends BaseActivity {

    @BindView(R.id.finger_name)
    TextView fingerName;
    @BindView(R.id.finger_other)
    TextView fingerOther;
    @BindView(R.id.finger_status)
    TextView fingerStatus;

    private static final int MSG_SUCCESS = 0x01;
    private FingerprintCore mFingerprintCore;
    private KeyguardLockScreenManager mKeyguardLockScreenManager;

    /**
     * Runs the delayed recognition start posted from onCreate; any other message code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    startFingerprintRecognition();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_check);
        ButterKnife.bind(this);
        // Must come before the delayed message, because the handler calls into mFingerprintCore.
        initFingerprintCore();
        mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 500L);
        StatusBarUtils.StatusBarLightMode(this);
        String phone=PreferenceCache.getPhoneNum();
        // Keeps the first three digits, inserts four asterisks and keeps everything from index 7.
        // For 13812345678, length 11 minus the 8 characters of substring(3) gives the prefix 138,
        // so it shows 138****5678. A number under seven characters gives an empty string, and only
        // the greeting is shown.
        String maskedPhone=phone.length()<7?"":phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
        fingerName.setText(maskedPhone.isEmpty()?"欢迎您":"欢迎您 , "+maskedPhone);
        fingerOther.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (PreferenceCache.getGestureFlag()) {
                    //有手势密码跳手势密码界面
                    Intent intent = new Intent(FingerCheckActivity.this, GestureCheckActivity.class);
                    // Flag 3 falls into the default branch of GestureCheckActivity, which opens
                    // MainActivity after a correct gesture.
                    intent.putExtra("gestureFlg", 3);
                    startActivity(intent);
                    finish();
                } else {
                    //没有手势密码,走正常登录
                    Intent t=new Intent(FingerCheckActivity.this, LoginActivity.class);
                    t.putExtra("falg", "2");
                    startActivity(t);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 开始指纹识别
     */
    private void startFingerprintRecognition() {
        // Does nothing on devices without support. With no enrolled fingerprints it opens the
        // system fingerprint settings and clears the stored fingerprint flag. Otherwise it shows
        // the hint and starts authentication, unless authentication is already running.
        if (mFingerprintCore.isSupport()) {
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                AlertUtil.t(this,"您还没有录入指纹");
                FingerprintUtil.openFingerPrintSettingPage(this);
                PreferenceCache.putFingerFlag(false);
            } else {
                AlertUtil.t(this,"指纹识别已经开启，长按指纹解锁键");

                if (!mFingerprintCore.isAuthenticating()) {
                    mFingerprintCore.startAuthenticate();
                }
                else{
                    AlertUtil.t(this,"指纹识别已经开启，长按指纹解锁键");
                }
            }
        }
    }

    private void initFingerprintCore() {
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(mResultListener);
        mKeyguardLockScreenManager = new KeyguardLockScreenManager(this);
    }

    /**
     * 指纹识别的监听
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {
            AlertUtil.t(FingerCheckActivity.this,"指纹识别成功");
            Util.gotoMain(FingerCheckActivity.this);
        }

        // A failed scan only turns the status text red with a retry message; errors and the start
        // result get no handling.
        @Override
        public void onAuthenticateFailed(int helpId) {
            fingerStatus.setText("指纹校验失败，请重试");
            fingerStatus.setTextColor(getResources().getColor(R.color.font_red));
        }


        @Override
        public void onAuthenticateError(int errMsgId) {

        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {

        }

    };

    @Override
    protected int bindView() {
        return R.layout.activity_finger_check;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Cancels a still-pending start so it cannot run after mFingerprintCore is set to null
        // below.
        mHandler.removeMessages(MSG_SUCCESS);
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        if (mKeyguardLockScreenManager != null) {
            mKeyguardLockScreenManager.onDestroy();
            mKeyguardLockScreenManager = null;
        }
        mResultListener = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled. RESULT_OK counts as a passed system password check and
        // opens the main screen; any other result only shows a failure toast.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                AlertUtil.t(this, "系统密码识别成功");
                Util.gotoMain(this);

            } else {
                AlertUtil.t(this, "系统密码识别失败");
            }
        }
    }

}
