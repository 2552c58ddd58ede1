/*
 * Gesture unlock screen. It shows a greeting with the masked phone number, registers itself as the
 * GestureLoginView callback and acts on a verified gesture according to the gestureFlg extra. The
 * static instance points at the live activity between onCreate and onDestroy. The two text links
 * lead to login, each with a different falg value.
 */
package com.valbevan.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.MainActivity;
import com.valbevan.ValbeVanApp;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.ui.widget.GestureLoginView;
import com.valbevan.widget.StatusBarUtils;
import com.zhongminxinguang.R;

import java.util.List;

public class GestureCheckActivity extends BaseActivity implements GestureLoginView.GestureCallBack {
    @BindView(R.id.gesture1)
    GestureLoginView gesture1;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_forget_gesture_pwd)
    TextView tvForgetGesturePwd;
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    private int gestureFlg = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_check);
        ButterKnife.bind(this);
        instance=GestureCheckActivity.this;
        // Set to -1 when the extra is missing. 1 continues to GestureSetActivity, 2 only closes
        // this screen, and any other value, including 3 from the fingerprint screen, opens
        // MainActivity.
        gestureFlg = getIntent().getIntExtra("gestureFlg", -1);
        StatusBarUtils.StatusBarLightMode(this);
        String phone=PreferenceCache.getPhoneNum();
        // Same masking as the fingerprint screen: 13812345678 becomes 138****5678, and a number
        // under seven characters leaves only the greeting.
        String maskedPhone=phone.length()<7?"":phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
        tvDate.setText(maskedPhone.isEmpty()?"欢迎您":"欢迎您 , "+maskedPhone);
        gesture1.setGestureCallBack(this);
        gesture1.clearCacheLogin();
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so a newer instance created before
        // this one is destroyed keeps its registration.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    protected int bindView() {
        return R.layout.activity_gesture_check;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    public static GestureCheckActivity instance;
    //手势密码监听回调事件
    @Override
    public void gestureVerifySuccessListener(int stateFlag, List<GestureLoginView.GestureBean> data, boolean success) {
        // Only success is acted on; a failed gesture leaves the screen as it is.
        if (success) {
            if (gestureFlg == 1) {
                Intent intent = new Intent(GestureCheckActivity.this, GestureSetActivity.class);
                startActivity(intent);
                finish();
            } else if (gestureFlg == 2) {
                finish();
            } else {
                //验证成功跳转到主界面
                Intent t = new Intent(GestureCheckActivity.this, MainActivity.class);
                startActivity(t);
                finish();
            }
        }
    }

    /**
     * Both links set forgetGesturePwd to 1 and open LoginActivity; they differ only in falg, which
     * is 1 for a forgotten gesture and 2 for a change of account. This screen is not finished.
     */
    @OnClick({R.id.tv_forget_gesture_pwd, R.id.tv_change_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_gesture_pwd:
                Intent intent1 = new Intent(GestureCheckActivity.this, LoginActivity.class);
                ValbeVanApp.forgetGesturePwd=1;
                intent1.putExtra("falg","1");
                startActivity(intent1);
                break;
            case R.id.tv_change_account:
                Intent intent2 = new Intent(GestureCheckActivity.this, LoginActivity.class);
                ValbeVanApp.forgetGesturePwd=1;
                intent2.putExtra("falg","2");
                startActivity(intent2);
                break;
        }
    }

    public Activity getActivity() {
        return this;
    }

}
