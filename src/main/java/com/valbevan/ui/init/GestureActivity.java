/*
 * Settings screen for turning the gesture password on or off. Each time the screen shows, onResume
 * reads the stored gesture flag and switches between the two toggle images and the change-gesture
 * row. Turning the gesture on opens GestureSetActivity. Turning it off opens a full-screen popup
 * that asks for the login password and clears the flag only when the input equals the stored
 * password. The change row sends the user to GestureCheckActivity with flag 1, which leads on to
 * setting a new gesture once the old one is verified.
 */
package com.valbevan.ui.init;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

public class GestureActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.include_title)
    LinearLayout includeTitle;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.ll_change_gesture)
    LinearLayout llChangeGesture;
    @BindView(R.id.gesture_button_close)
    ImageView gestureButtonClose;
    @BindView(R.id.gesture_button_open)
    ImageView gestureButtonOpen;
    private boolean isGesture=true;
    private boolean OpenGesture=false;
    private View contentView;
    private PopupWindow pop;
    EditText loginCheck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        ButterKnife.bind(this);
        setTitleBar("手势解锁",false);
    }

    /**
     * Builds and shows a new popup on each call. The cancel and confirm handlers use pop, which is
     * assigned after they are set but before any click can reach them.
     */
    private void initpop() {
        contentView = LayoutInflater.from(this).inflate(R.layout.gesture_cipher_verification, null);
        TextView cancel=contentView.findViewById(R.id.canlce);
        TextView sure=contentView.findViewById(R.id.sure);
        loginCheck=contentView.findViewById(R.id.login_check);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the popup open. A wrong password shows a failure toast and
                // dismisses it. A match clears the gesture flag and switches the toggles to the
                // off state right away, without waiting for onResume.
                if(StringUtil.isEmpty(loginCheck.getText().toString())){
                    AlertUtil.t(GestureActivity.this,"请输入登录密码");
                }else {
                    if(loginCheck.getText().toString().equals(PreferenceCache.getPhonePass())){
                        PreferenceCache.putGestureFlag(false);
                        pop.dismiss();
                        gestureButtonClose.setVisibility(View.VISIBLE);
                        gestureButtonOpen.setVisibility(View.GONE);
                        llChangeGesture.setVisibility(View.GONE);
                        AlertUtil.t(GestureActivity.this,"手势密码已关闭");
                    }else{
                        AlertUtil.t(GestureActivity.this,"校验失败");
                        pop.dismiss();
                    }
                }
            }
        });
        // Focusable and full-screen, so the popup takes touches and key events until it is
        // dismissed.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        // Replaces the BitmapDrawable set on the line before, so the ColorDrawable is the
        // background that is shown.
        pop.setBackgroundDrawable(dw);
        // Centered, then moved down by the y offset of 200 pixels.
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 200); // 显示popWindow

    }

    @OnClick({R.id.ll_change_gesture})
    public void onViewClicked() {
        Intent intent = new Intent(GestureActivity.this, GestureCheckActivity.class);
        // Flag 1 makes GestureCheckActivity open GestureSetActivity once the current gesture is
        // verified.
        intent.putExtra("gestureFlg",  1);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the toggles reflect changes made in GestureSetActivity or
        // in the popup.
        if(PreferenceCache.getGestureFlag()){
            llChangeGesture.setVisibility(View.VISIBLE);
            gestureButtonClose.setVisibility(View.GONE);
            gestureButtonOpen.setVisibility(View.VISIBLE);
        }else {
            llChangeGesture.setVisibility(View.GONE);
            gestureButtonClose.setVisibility(View.VISIBLE);
            gestureButtonOpen.setVisibility(View.GONE);
        }
        gestureButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GestureActivity.this, GestureSetActivity.class);
                // Request code 8 has no result handler in this class; the new state appears
                // through onResume when this screen returns.
                startActivityForResult(intent, 8);
            }
        });
        gestureButtonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initpop();
            }
        });
    }

    @Override
    protected int bindView() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
