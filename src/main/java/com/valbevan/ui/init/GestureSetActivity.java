/*
 * Screen for recording a new gesture password of at least five points. A string extra gestureFlg
 * of "1" marks first-time setup: the skip link is shown, the back button is hidden, and success
 * goes to the main screen. In every other case success finishes the screen with RESULT_OK. A
 * completed setup stores both gesture flags in PreferenceCache.
 */
package com.valbevan.ui.init;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.ui.widget.GestureSetView;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.Util;
import com.zhongminxinguang.R;

import java.util.List;

public class GestureSetActivity extends BaseActivity implements GestureSetView.GestureCallBack {

    private String flag;

    private GestureSetView gestureView;
    private TextView tv_jump;
    private ImageView iv_back;
    private LinearLayout title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_set);

        title = findViewById(R.id.include_title);

        iv_back = findViewById(R.id.iv_back);

        gestureView = findViewById(R.id.gesture);
        gestureView.setGestureCallBack(this);

        tv_jump = findViewById(R.id.tv_jump);

        // Read as a string, so a caller that passes an int extra or no extra, such as
        // GestureCheckActivity or GestureActivity, leaves flag null and gets the default layout.
        flag = getIntent().getStringExtra("gestureFlg");

        if (flag != null) {
            if (flag.equals("1")) {
                tv_jump.setVisibility(View.VISIBLE);
                setTitleBar("设置手势密码", false);
                iv_back.setVisibility(View.INVISIBLE);
            } else {
                tv_jump.setVisibility(View.GONE);
                setTitleBar("设置手势密码", false);
            }
        } else {
            tv_jump.setVisibility(View.GONE);
            setTitleBar("设置手势密码", false);
        }

        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.gotoMain(GestureSetActivity.this);
            }
        });

        // 清理
        gestureView.clearCache();

        gestureView.setMinPointNums(5);

        // Closes a login screen that is still open behind this one, so finishing here does not
        // return to it.
        if (LoginActivity.instance!=null){
            LoginActivity.instance.finish();
        }



    }

    @Override
    protected int bindView() {
        return R.layout.activity_gesture_set;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    //手势密码监听回调事件
    @Override
    public void gestureVerifySuccessListener(int stateFlag, List<GestureSetView.GestureBean> data, boolean success) {
        // Other state flags get no handling here.
        if (stateFlag == GestureSetView.STATE_SUCCESS) {
            PreferenceCache.putGestureFlag(true);
            if (!PreferenceCache.isGesture()){
                PreferenceCache.putIsGesture(true);
            }
            AlertUtil.t(this, "设置成功!");
            // Set before either exit, so a caller that used startActivityForResult receives
            // RESULT_OK.
            setResult(RESULT_OK);
            if (flag != null) {
                if (flag.equals("1")) {
                    // 跳转app
                    Util.gotoMain(this);
                } else {
                    finish();
                }
            } else {
                finish();
            }


        }
    }

}
