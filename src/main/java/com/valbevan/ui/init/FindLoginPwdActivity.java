/*
 * Resets or changes a login password by phone number, and the flg extra picks the mode. "0"
 * selects the find-password title; any other value, null included, selects the change-password
 * title. The user first asks for a verification code; on success, a Timer posts to mHandler once a
 * second and counts the code button down from 120. The user then submits phone, code and new
 * password. onClick checks the input before any request is sent, and the requests go through OkGo
 * with a DialogCallback. After a successful reset, the stored token is cleared, RESULT_OK is set
 * and the screen closes.
 */
package com.valbevan.ui.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.valbevan.callback.RequestCallback;
import com.valbevan.controller.HttpUtilsController;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.ui.dialog.DialogCallback;
import com.valbevan.ui.dialog.LzyResponse;
import com.valbevan.utils.android.UrlTools;
import com.valbevan.utils.android.Util;
import com.valbevan.utils.java.AlertUtil;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

public class FindLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.find_pwd_tele_num_et)
    private EditText find_pwd_tele_num_et;
    @ViewInject(R.id.find_pwd_verify_et)
    private EditText find_pwd_verify_et;
    @ViewInject(R.id.edt_password)
    private EditText edt_password;
    @ViewInject(R.id.find_pwd_verify_btn)
    private TextView find_pwd_verify_btn;
    @ViewInject(R.id.find_pwd_submit_btn)
    private Button find_pwd_submit_btn;
    @ViewInject(R.id.login_hide_show_cb)
    private CheckBox login_hide_show_cb;
    /**
     * timer and timerTask are created together in runTimerTask and cleared together in resetTimer,
     * so both are null when no countdown is running.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds still shown on the code button; put back to 120 by resetTimer after each countdown.
     */
    private int count = 120;

    /**
     * Mode read from the intent: "0" means find password and anything else means change password
     * (MyFragment passes "1").
     */
    String flg;


    /**
     * Each message is one countdown tick. Starting at 120, the button shows 120s down to 0s over
     * 121 ticks, and count ends at -1. The next tick finds count below zero and resets the button.
     * Because dispatchMessage itself is overridden, anything delivered to this handler counts as a
     * tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (count >= 0) {
                find_pwd_verify_btn.setText(count + "s");
                find_pwd_verify_btn.setClickable(false);
                count--;
            } else {
                // Stops the timer, so no more ticks arrive after the button is restored.
                resetTimer();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        // Fills the @ViewInject fields and wires the @OnClick method; it must follow
        // setContentView so the ids exist in the layout.
        ViewUtils.inject(this);
        flg = getIntent().getStringExtra("flg");
        if("0".equals(flg)){
            setTitleBar("找回密码",false);
        }else{
            setTitleBar("修改密码",false);
        }

    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep posting ticks after the screen is gone; timer is
        // null when no countdown was started.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int bindView() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({ R.id.login_hide_show_ll, R.id.find_pwd_submit_btn,
            R.id.find_pwd_verify_btn })
    public void onClick(View v) {
        // Read for every click, including the show/hide toggle, which does not use it.
        String telStr = find_pwd_tele_num_et.getText().toString();
        switch (v.getId()) {
            case R.id.login_hide_show_ll:
                // The checkbox mirrors visibility: checked means the password is shown as plain
                // text, and each click on the row flips both.
                if (login_hide_show_cb.isChecked()) {
                    login_hide_show_cb.setChecked(false);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    login_hide_show_cb.setChecked(true);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation can move the caret, so the selection is set back to
                // the end of the text.
                edt_password.postInvalidate();
                Editable etable = edt_password.getText();
                if (etable instanceof Spannable) {
                    Spannable spanText = (Spannable) etable;
                    Selection.setSelection(spanText, etable.length());
                }
                break;
            case R.id.find_pwd_verify_btn:
                if (StringUtil.isEmpty(telStr)) {
                    AlertUtil.t(this, "请输入注册手机号", 5);
                    return;
                }
                // 验证手机号码（11位）
                if (telStr.trim().length() != 11) {
                    AlertUtil.t(this, "请输入正确的注册手机号", 5);
                    return;
                }
                // Verify type 07 is used in find-password mode and 08 in change mode.
                if("0".equals(flg)){
                    getVerifyCodeNew(telStr, "07");
                }else{
                    getVerifyCodeNew(telStr, "08");
                }

                break;
            case R.id.find_pwd_submit_btn:
                // Checks run in this order: phone empty, phone length, code empty, password empty,
                // then password rule; the first failure shows a message and returns without a
                // request.
                String passwordStr = edt_password.getText().toString();
                String verifyStr = find_pwd_verify_et.getText().toString();
                if (StringUtil.isEmpty(telStr)) {
                    AlertUtil.t(this, "请输入注册手机号", 5);
                    return;
                }

                // 验证手机号码（11位）
                if (telStr.trim().length() != 11) {
                    AlertUtil.t(this, "请输入正确的注册手机号", 5);
                    return;
                }
                if (StringUtil.isEmpty(verifyStr)) {
                    AlertUtil.t(this, "请输入验证码", 5);
                    return;
                }
                if (StringUtil.isEmpty(passwordStr)) {
                    AlertUtil.t(this, "请输入密码", 5);
                    return;
                }
                // A password rejected by Util.checkPwd stops the submit, and the message states
                // the expected form.
                if (!Util.checkPwd(passwordStr)) {
                    com.valbevan.utils.android.AlertUtil.t(this, "密码是8-20个字符（字母、数字、符号的组合），不能单独使用字母、数字或符号!");
                    return;
                }

                // Reset type 1 goes with find-password mode and 2 with change mode, matching the
                // 07/08 choice made when requesting the code.
                if("0".equals(flg)){
                    registPasswordNew(telStr, passwordStr, verifyStr, "1");
                }else{
                    registPasswordNew(telStr, passwordStr, verifyStr, "2");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached from mHandler once count drops below zero; ticks only come from runTimerTask's task,
     * so timer and timerTask are set when this runs.
     */
    private void resetTimer() {
        find_pwd_verify_btn.setText("重新获取");
        find_pwd_verify_btn.setClickable(true);
        count = 120;
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
    }

    private void runTimerTask() {
        // The first tick comes after one second, then one each second. TimerTask runs on the
        // Timer's own thread, so it only posts to mHandler, which updates the button.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String telStr, String verifyType) {
        // Sends the same mobile and verifyType fields through HttpUtilsController, with a path
        // relative to that controller's base.
        String url = "/verifyCodeApi/getPhoneVerifyCode";
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", telStr);
        params.addBodyParameter("verifyType", verifyType);
        new HttpUtilsController(FindLoginPwdActivity.this, false, url, params,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JsonElement result) {
                        // The countdown starts only after the request succeeds. The button is made
                        // unclickable at once, since the first tick that does so comes a second
                        // later.
                        runTimerTask();
                        find_pwd_verify_btn.setClickable(false);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!StringUtil.isEmpty(msg)) {
                            AlertUtil.t(FindLoginPwdActivity.this, msg, 5);
                        }
                    }
                });
    }
    private void getVerifyCodeNew(String telStr, String verifyType) {
        try {
        // tag(this) ties the request to this activity in OkGo, and the current token is sent along
        // with the phone number and verify type.
        OkGo.<LzyResponse<String>>post(UrlTools.getInterfaceUrl("verifyCodeApi/getPhoneVerifyCode"))
                .tag(this)
				.params("token", PreferenceCache.getToken())
                .params("mobile", telStr)
                .params("verifyType", verifyType)
                .execute(new DialogCallback<LzyResponse<String>>(this) {
            @Override
            public void onSuccess(LzyResponse<String> responseData, okhttp3.Call call, Response response) {
                runTimerTask();
                find_pwd_verify_btn.setClickable(false);
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                // DialogCallback's own error handling runs first, then the exception message is
                // shown.
                super.onError(call, response, e);
                com.valbevan.utils.android.AlertUtil.t(FindLoginPwdActivity.this, e.getMessage());
            }
        });

        } catch (Exception e) {
            // Only errors thrown while building or queuing the request land here; a failed call
            // reports through onError instead.
            e.printStackTrace();
        }

    }

    /**
     * 重置密码
     */
    private void registPassword(String telStr, String passwordStr,
                                String verifyStr, String type) {
        // Builds the reset request with the same four fields as registPasswordNew, minus the
        // token, for HttpUtilsController.
        String url = "/pwdApi/resetPwd";
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", telStr);
        params.addBodyParameter("newPwd", passwordStr);
        params.addBodyParameter("verifyCode", verifyStr);
        params.addBodyParameter("type", type);
        new HttpUtilsController(FindLoginPwdActivity.this, false, url, params,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(JsonElement result) {
                        // Blanking the token and turning off the skip-login flag drops the saved
                        // session once the password has changed.
                        PreferenceCache.putToken("");
                        PreferenceCache.putIfSkipLogin(false);
                        setResult(RESULT_OK);
                        AlertUtil.t(FindLoginPwdActivity.this, "修改成功", 5);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!StringUtil.isEmpty(msg)) {
                            AlertUtil.t(FindLoginPwdActivity.this, msg, 5);
                        }
                    }
                });
    }
    private void registPasswordNew(String telStr, String passwordStr,
                                String verifyStr, String type) {
        try {
            // Posts phone, new password, code and mode type, together with the current token, to
            // the reset endpoint.
            OkGo.<LzyResponse<String>>post(UrlTools.getInterfaceUrl("pwdApi/resetPwd"))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("mobile", telStr)
                    .params("newPwd", passwordStr)
                    .params("verifyCode", verifyStr)
                    .params("type", type)
                    .execute(new DialogCallback<LzyResponse<String>>(this) {
                @Override
                public void onSuccess(LzyResponse<String> responseData, okhttp3.Call call, Response response) {
                    // Drops the saved session once the password has changed. RESULT_OK tells a
                    // caller that started this screen for a result that the change went through.
                    PreferenceCache.putToken("");
                    PreferenceCache.putIfSkipLogin(false);
                    setResult(RESULT_OK);
                    AlertUtil.t(FindLoginPwdActivity.this, "修改成功", 5);
                    finish();
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {
                    // As with the code request, DialogCallback's handling runs first and the
                    // exception message is shown after it.
                    super.onError(call, response, e);
                    com.valbevan.utils.android.AlertUtil.t(FindLoginPwdActivity.this, e.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
