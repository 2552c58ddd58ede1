/*
 * Runs the settings screen: rows that open other activities, the gesture lock status, and a
 * fingerprint unlock toggle whose state is kept in PreferenceCache. onCreate binds the views and
 * builds the fingerprint helpers, and onResume reads the stored gesture and fingerprint flags,
 * shows the matching toggle icon and attaches the toggle listeners. Tapping a toggle opens a
 * dialog, sets flag to the requested state and starts authentication. On success, the shared
 * result listener reads flag to store the new state, swap the icons and close the dialog.
 * onDestroy releases the helpers.
 */
package com.valbevan.ui.init;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.fingerprintlock.FingerprintUtil;
import com.valbevan.fingerprintlock.KeyguardLockScreenManager;
import com.valbevan.fingerprintlock.core.FingerprintCore;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.DeviceUtil;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

public class SettintActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.include_title)
    LinearLayout includeTitle;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.gesture_status)
    TextView gestureStatus;
    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;
    @BindView(R.id.ll_helper)
    LinearLayout llHelper;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.set_version)
    TextView setVersion;
    /**
     * Popup built by initpop, which inflates its own content view and shows it right away.
     */
    private PopupWindow pop;
    private View contentView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Password field inside the popup; it is assigned only when initpop inflates the popup, not by
     * ButterKnife.
     */
    EditText loginCheck;
    @BindView(R.id.finger_button_open)
    ImageView fingerButtonOpen;
    @BindView(R.id.finger_button_close)
    ImageView fingerButtonClose;
    @BindView(R.id.ll_finger)
    LinearLayout llFinger;
    /**
     * Holds the most recent fingerprint dialog. Each showDialog call replaces it, and the success
     * callback dismisses whatever it holds, so a dialog must be shown before authentication
     * starts.
     */
    Dialog dialog;

    private Toast mToast;

    private FingerprintCore mFingerprintCore;
    private KeyguardLockScreenManager mKeyguardLockScreenManager;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Requested fingerprint state: 1 means authenticating to turn unlock on, 2 means
     * authenticating to turn it off. The default 0 is overwritten in onResume before either toggle
     * can be tapped.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settint);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        setTitleBar("我的设置", false);
        initFingerprintCore();
        // Prefixes the app's version name, so a version name of 2.3.1 is shown as V2.3.1.
        setVersion.setText("V"+ DeviceUtil.getVersionName(this));
    }

    private void initpop() {
        contentView = LayoutInflater.from(this).inflate(R.layout.gesture_cipher_verification, null);
        TextView cancel = contentView.findViewById(R.id.canlce);
        TextView sure = contentView.findViewById(R.id.sure);
        loginCheck = contentView.findViewById(R.id.login_check);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 pop.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only checks that the field is non-empty; when it is empty, a
                // prompt is shown and the click ends there.
                if(StringUtil.isEmpty(loginCheck.getText().toString())){
                    AlertUtil.t(SettintActivity.this,"请输入登录密码");
                    return;
                }
            }
        });

        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 0xb0000000 is black with alpha 0xb0 (176 of 255), a mostly opaque dimming layer behind
        // the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // This call replaces the BitmapDrawable set just above, so the dimming colour is the
        // background in effect.
        pop.setBackgroundDrawable(dw);
        // Shown centred over the window with a 200 pixel vertical offset; the focusable flag
        // passed to the constructor lets the password field take input.
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 200);
    }

    /**
     * Registers mResultListener with the core, so every authentication started through
     * mFingerprintCore reports back through it.
     */
    private void initFingerprintCore() {
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(mResultListener);
        mKeyguardLockScreenManager = new KeyguardLockScreenManager(this);
    }
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {
            AlertUtil.t(SettintActivity.this,"指纹识别成功");
                // flag was set by the toggle that started this attempt. For example, with unlock
                // stored as on, onResume sets flag to 1, and tapping the open icon sets it to 2.
                // Success then takes the else branch, stores false and shows the close icon.
                if(flag==1){
                    PreferenceCache.putFingerFlag(true);
                    fingerButtonOpen.setVisibility(View.VISIBLE);
                    fingerButtonClose.setVisibility(View.GONE);
                    dialog.dismiss();
                }else {
                    PreferenceCache.putFingerFlag(false);
                    fingerButtonOpen.setVisibility(View.GONE);
                    fingerButtonClose.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
        }

        @Override
        public void onAuthenticateFailed(int helpId) {
            // Only a message is shown here; flag and the dialog stay as they are, so the user can
            // try again or cancel from the dialog.
            AlertUtil.t(SettintActivity.this,"指纹识别失败,请重试");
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
        return R.layout.activity_settint;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status text reflects changes made in GestureActivity after
        // returning from it.
        if(PreferenceCache.getGestureFlag()){
            gestureStatus.setText("已开启");
        }else {
            gestureStatus.setText("未开启");
        }
        // Resyncs flag and the visible icon with the stored value each time the screen comes back,
        // so a toggle left half-finished starts from the persisted state.
        if(PreferenceCache.getFingerFlag()){
            fingerButtonClose.setVisibility(View.GONE);
            fingerButtonOpen.setVisibility(View.VISIBLE);
            flag=1;
        }else {
            fingerButtonClose.setVisibility(View.VISIBLE);
            fingerButtonOpen.setVisibility(View.GONE);
            flag=2;
        }
        // Listeners are reattached on each resume; setOnClickListener replaces the previous one,
        // so they do not pile up.
        fingerButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFingerprintCore.isSupport()) {
                    // Without enrolled fingerprints, the user is sent to the system fingerprint
                    // settings, and the stored flag is left unchanged.
                    if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                        AlertUtil.t(SettintActivity.this,"您还没有录制指纹，请录入！");
                        FingerprintUtil.openFingerPrintSettingPage(SettintActivity.this);

                    } else {
                        // Guards against starting a second authentication while one is still
                        // running.
                        if (mFingerprintCore.isAuthenticating()) {
                            AlertUtil.t(SettintActivity.this,"指纹识别已经开启，长按指纹解锁键");
                            return;
                        } else {
                            showDialog("请验证指纹以开通指纹解锁");
                            flag=1;
                            mFingerprintCore.startAuthenticate();
                        }
                    }
                } else {
                    AlertUtil.t(SettintActivity.this,"此设备不支持指纹解锁");
                }
            }
        });
        fingerButtonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFingerprintCore.isSupport()) {
                    //判断是否录制了指纹
                    if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                        AlertUtil.t(SettintActivity.this,"您还没有录制指纹，请录入！");
                        FingerprintUtil.openFingerPrintSettingPage(SettintActivity.this);
                        // With no enrolled fingerprints, unlock is switched off directly without
                        // authenticating, since there is nothing to verify against.
                        fingerButtonOpen.setVisibility(View.GONE);
                        fingerButtonClose.setVisibility(View.VISIBLE);
                        PreferenceCache.putFingerFlag(false);

                    } else {
                        // The dialog is created before authentication starts, so the success
                        // callback has a dialog to dismiss.
                        showDialog("请验证指纹以关闭指纹解锁");
                        flag=2;
                        AlertUtil.t(SettintActivity.this,"指纹识别已经开启，长按指纹解锁键");
                        mFingerprintCore.startAuthenticate();
                    }
                } else {
                    AlertUtil.t(SettintActivity.this,"此设备不支持指纹解锁");
                }
            }
        });

    }

    /**
     * Ids listed here without a matching case fall through the switch and do nothing.
     */
    @OnClick({R.id.ll_password, R.id.ll_gesture, R.id.ll_helper, R.id.ll_feedback, R.id.ll_aboutus, R.id.tv_ok, R.id.ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
                Intent intent1=new Intent(this,FindLoginPwdActivity.class);
                // Passes the string "1" under the key flg to FindLoginPwdActivity.
                intent1.putExtra("flg","1");
                startActivity(intent1);

                break;
            case R.id.ll_gesture:
                Intent intent = new Intent(this, GestureActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_helper:
                Intent intent3=new Intent(this,WebViewActivity.class);
                // WebViewActivity receives a string type extra; each row sends a different value:
                // 7, 12 or 6.
                intent3.putExtra("type","7");
                startActivity(intent3);
                break;
            case R.id.ll_feedback:
                Intent intent4=new Intent(this,WebViewActivity.class);
                intent4.putExtra("type","12");
                startActivity(intent4);
                break;
            case R.id.ll_aboutus:
                Intent intent2=new Intent(this,WebViewActivity.class);
                intent2.putExtra("type","6");
                startActivity(intent2);
                break;
            case R.id.tv_ok:
                break;
        }
    }
    /**
     * Builds a new dialog each call, with the given message in its content view.
     */
    private void showDialog(String message){
        dialog=new Dialog(this, R.style.My_Dialog);
        dialog.setContentView(R.layout.finger_dialog_layout);
        // Not cancelable, so the back key and outside taps cannot close it; only a successful
        // match or the cancel button does.
        dialog.setCancelable(false);
        TextView tv= dialog.findViewById(R.id.finger_check_content);
        tv.setText(message);
        dialog.findViewById(R.id.finger_canlce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling the authentication here stops the sensor listening after the user
                // backs out, so no later success can flip the stored flag.
                mFingerprintCore.cancelAuthenticate();
            }
        });
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled; RESULT_OK shows one message and any other result code
        // shows the other.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                AlertUtil.t(SettintActivity.this,"系统密码识别成功");
            } else {
                AlertUtil.t(SettintActivity.this,"系统密码识别失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null checks let a partly initialised activity be destroyed without error; nulling the
        // fields drops the references before super.onDestroy.
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        if (mKeyguardLockScreenManager != null) {
            mKeyguardLockScreenManager.onDestroy();
            mKeyguardLockScreenManager = null;
        }
        // Dropping the listener reference after the core is destroyed keeps no callback tied to
        // this finished activity.
        mResultListener = null;
        super.onDestroy();
    }
}
