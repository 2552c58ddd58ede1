/*
 * Shows a login form and sends the typed phone number and password to the login API through
 * HttpUtilsController. On success it saves the auto-login choice, the credentials and the returned
 * token in PreferenceCache, then opens either gesture setup or the main screen. Two intent extras
 * steer it: "login_from_main" makes back navigation go to the main screen instead of just closing,
 * and "falg" set to "1" locks the phone field and leads to gesture setup after login. The first
 * time the password field gets focus, a layout listener starts scrolling the ScrollView so the
 * focused field stays above the soft keyboard.
 */
package com.valbevan.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.JsonElement;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.valbevan.MainActivity;
import com.valbevan.ValbeVanApp;
import com.valbevan.biz.InItBiz;
import com.valbevan.callback.RequestCallback;
import com.valbevan.controller.HttpUtilsController;
import com.valbevan.model.LoginModel;
import com.valbevan.model.VersionModel;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivityNew;
import com.valbevan.ui.dialog.DialogCallback;
import com.valbevan.ui.dialog.LzyResponse;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.UrlTools;
import com.valbevan.utils.android.Util;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

import okhttp3.Call;

public class LoginActivity extends BaseActivityNew {

    @ViewInject(R.id.iv_back)
    private ImageView iv;
    @ViewInject(R.id.edt_phone)
    private EditText edt_phone;
    @ViewInject(R.id.edt_password)
    private EditText edt_password;
    @ViewInject(R.id.sv)
    private ScrollView sv;

    @ViewInject(R.id.regist)
    private CheckBox regist;

    /**
     * True when the intent carried login_from_main; both back paths then reset globalIndex and go
     * to the main screen instead of only finishing.
     */
    private boolean tokenOverDue;
    // The layout listener of controlKeyboardLayout is added on the first focus only.
    private boolean keyboardLayoutControlled;
    /**
     * Static handle to the live login screen, set in onCreate and cleared in onDestroy only while
     * it still points at this object, so destroying an older instance does not wipe a newer one.
     */
    public static LoginActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills every @ViewInject field; they are null until this runs, so it must come before any
        // use of edt_phone, edt_password or regist below.
        ViewUtils.inject(this);
        setTitleBar("登录", false);
        instance = this;
        tokenOverDue = getIntent().getBooleanExtra("login_from_main", false);
        // The phone number is prefilled from the cache whenever one is stored, even when auto
        // login is off.
        if (!StringUtil.isEmpty(PreferenceCache.getPhoneNum())) {
            edt_phone.setText(PreferenceCache.getPhoneNum());
        }
        //忘记手势 --- 跳转到手势修改页面 重新设置
        flag = getIntent().getStringExtra("falg");
        if (flag != null && flag.equals("1")) {
            edt_phone.setFocusable(false);
            edt_phone.setClickable(false);
        }
        //手机号码 自动登录表示
        if (PreferenceCache.isAutoLogin()) {
            // The saved password returns only with auto login on and no flag of "1" or "2"; for
            // example falg "2" with auto login on still leaves the field empty.
            if (flag != null) {
                if (flag.equals("1") || flag.equals("2")) {
                    edt_password.setText("");
                } else {
                    edt_password.setText(PreferenceCache.getPhonePass());
                }
            } else {
                edt_password.setText(PreferenceCache.getPhonePass());
            }
        } else {
            edt_password.setText("");
        }
        // The checkbox starts from the saved choice, and its state when the login reply arrives
        // decides what onSuccess stores.
        regist.setChecked(PreferenceCache.isAutoLogin());
        this.login_hide_show_cb.setOnCheckedChangeListener(checkBox_old);
        edt_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !keyboardLayoutControlled) {//在键盘出去的情况下，密码框获得焦点，滑动软键盘，进去scrollView的滑动高度
                    // Set before registering so later focus changes cannot add a second global
                    // layout listener, since each one would scroll on every layout pass.
                    keyboardLayoutControlled = true;
                    controlKeyboardLayout(sv, LoginActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    protected int bindView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for all listed ids; the Intent built here is used only by the find_pwd branch.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.find_pwd, 2131493030, 2131493156})
    private void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                //返回主页面
                if (tokenOverDue) {
                    // ValbeVanApp.globalIndex is set to 0 before each route to the main screen in
                    // this class.
                    ValbeVanApp.globalIndex = 0;
                    Util.gotoMain(LoginActivity.this);
                } else {
                    this.finish();
                }
                break;
            case R.id.btn_submit:
                ValbeVanApp.globalIndex = 0;
                String phone = edt_phone.getText().toString();
                String password = edt_password.getText().toString();
                // The gesture flag is cleared and the request sent only after both fields pass
                // isCheck.
                if (isCheck(phone, password)) {
                    PreferenceCache.putIsGesture(false);
                    submit(phone, password);
                }
                break;
            case R.id.find_pwd:
                //忘记密码
                intent.setClass(this, FindLoginPwdActivity.class);
                intent.putExtra("flg", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Tests run in order and only the first failure is shown; for example a 10-character entry
     * gets the "正确的手机号" message, while any 11 or more characters pass regardless of content, and
     * the password is checked only for being empty.
     */
    private boolean isCheck(String phone, String password) {
        boolean flag = false;
        if (StringUtil.isEmpty(phone)) {
            AlertUtil.t(this, "请输入手机号/帐号", 5);
        } else if (phone.length() < 11) {
            AlertUtil.t(this, "请输入正确的手机号/帐号", 5);
        } else if (StringUtil.isEmpty(password)) {
            AlertUtil.t(this, "请输入密码", 5);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Posts userName and passWord as body fields to /loginApi/checkUserLogin; onStart shows the
     * loading dialog, and both onSuccess and onFailure hide it.
     */
    private void submit(String phone, String password) {
        String api = "/loginApi/checkUserLogin";
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", phone);
        params.addBodyParameter("passWord", password);
        new HttpUtilsController(this, true, api, params,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JsonElement result) {
                        hideLoadingDialog();
                        // InItBiz turns the reply into a LoginModel whose token is stored below.
                        InItBiz initBiz = new InItBiz();
                        LoginModel model = initBiz.getLogin(result);
                        // regist is read when the reply arrives, not when the button was pressed,
                        // so the state at that moment is what gets saved.
                        PreferenceCache.putAutoLogin(regist.isChecked());
                        if (regist.isChecked()) {
                            PreferenceCache.putPhoneNum(edt_phone.getText().toString());
                        } else {
                            PreferenceCache.putPhonePass("");
                        }
                        // The password is written whatever regist is; onCreate only shows it again
                        // when auto login was saved as true.
                        PreferenceCache.putPhonePass(edt_password.getText().toString());
                        PreferenceCache.putIfSkipLogin(true);
                        PreferenceCache.putToken(model.getToken());
                        //手势密码
                        ValbeVanApp.globalIndex=0;
                        PreferenceCache.putGestureFlag(false);
                        // Only falg "1" leads to GestureSetActivity with gestureFlg "1"; any other
                        // value or none goes to the main screen.
                        if (flag != null) {
                            if (flag.equals("1")) {
                                Intent intent = new Intent(LoginActivity.this, GestureSetActivity.class);
                                intent.putExtra("gestureFlg", "1");
                                LoginActivity.this.startActivity(intent);
                            } else {
                                Util.gotoMain(LoginActivity.this);
                            }
                        } else {
                            Util.gotoMain(LoginActivity.this);
                        }
                        // Closes a live GestureCheckActivity so it is not left under the new
                        // screen.
                        if (GestureCheckActivity.instance != null) GestureCheckActivity.instance.finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A toast appears only for a non-empty message, but the dialog is hidden
                        // either way.
                        if (!StringUtil.isEmpty(msg))
                            AlertUtil.t(LoginActivity.this, msg, 5);
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Posts the same credentials through OkGo, tagged with this activity; on success it only
     * starts MainActivity and stores nothing in PreferenceCache.
     */
    private void data(String phone, String password) {
        try {
            OkGo.post(UrlTools.getInterfaceUrl("loginApi/checkUserLogin"))
                    .tag(this)
                    .params("userName", phone)
                    .params("passWord", password)
                    .execute(new DialogCallback<LzyResponse<VersionModel>>(LoginActivity.this) {
                        @Override
                        public void onSuccess(LzyResponse<VersionModel> responseData, Call call, okhttp3.Response response) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            // DialogCallback's own error handling runs first, then the exception
                            // message is shown as a toast.
                            super.onError(call, response, e);
                            AlertUtil.t(LoginActivity.this, e.getMessage());
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as the iv_back branch, run after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tokenOverDue) {
            ValbeVanApp.globalIndex = 0;
            Util.gotoMain(this);

        } else {
            this.finish();
        }

    }

    @ViewInject(R.id.layout)
    private LinearLayout layout;
    @ViewInject(R.id.login_hide_show_cb)
    private CheckBox login_hide_show_cb;

    /**
     * Switches the password between visible and masked text, then places the cursor after the last
     * character, because changing the input type can move it.
     */
    private CompoundButton.OnCheckedChangeListener checkBox_old = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (login_hide_show_cb.isChecked()) {
                edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable = edt_password.getText();
                Selection.setSelection(etable, etable.length());
            } else {
                edt_password.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = edt_password.getText();
                Selection.setSelection(etable, etable.length());
            }

        }
    };

    /**
     * Value of the "falg" extra, read in onCreate for the field setup and again in onSuccess to
     * choose the next screen.
     */
    private String flag;

    public GestureCheckActivity activity;

    /**
     * Registers a listener on root's view tree that stays attached for the screen's life and runs
     * on every layout pass. A gap over 100 pixels between the root view height and the visible
     * frame bottom counts as keyboard shown; for example height 1920 and r.bottom 1100 give 820,
     * and a focused view at y 1000 with height 150 ends at 1150, so root scrolls to 50.
     */
    private void controlKeyboardLayout(final ScrollView root, final Activity context) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //比较Activity根布局与当前布局的大小
                        //全局布局监听是用来监听整个控件的树状结构发生改变或者该树状结构的视图树中的view可见性发生改变时的一个回调
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = root.getRootView().getHeight();
                        //r.bottom  可见讷容的最大坐标位置
                        int heightDifference = screenHeight - r.bottom;
                        //当键盘弹出时  只绘制控件显示的这部分画面
                        if (heightDifference > 100) {
                            int[] location = new int[2];
                            //获取当前控件获取的焦点
                            // 获取当前界面可以用getCurrentFocus方法：
                            View view = context.getCurrentFocus();
                            if (view != null) {
                                // getLocationInWindow(location)  location    The output array of 2 ints, into which the
                                // function will place the X and Y coordinates.  功能：返回view相对于窗口左上角处的x,y坐标。
                                view.getLocationInWindow(location);
                                // location[1]: view距离窗口顶部的高度  view.getHeight() 被点击的view的高度
                                int scrollHeight = (location[1] + view.getHeight()) - r.bottom;
                                // Only scrolls when the focused view's bottom lies below the
                                // visible area; otherwise the current scroll position is kept.
                                if (r.bottom < location[1] + view.getHeight()) {
                                    root.scrollTo(0, scrollHeight);// 将整个键盘看成一个控件，滑动过得距离计算：系统键盘最上部到当前聚焦控件(view)的距离
                                }
                            }
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
}
