/*
 * Base screen that sets up the status bar with ImmersionBar, listens for the token-expire
 * broadcast, and then builds the screen in a fixed order: layout from bindView, then initView,
 * then initData. onPause and onResume toggle canShowLogin. A single loading dialog is shared by
 * showLoadingDialog and hideLoadingDialog. An 8-second Handler message guards that dialog: if the
 * dialog is still showing when the message fires, it closes the dialog and finishes the activity.
 * onDestroy removes the pending message, unregisters the receiver and releases the ButterKnife
 * binding.
 */
package com.valbevan.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.valbevan.ui.dialog.CustomClipLoading;
import com.valbevan.utils.android.Util;
import com.zhongminxinguang.R;

public abstract class BaseActivity extends FragmentActivity {


    /**
     * 绑定view
     *
     * @return 布局id
     */
    protected abstract int bindView();


    /**
     * 初始化view
     */
    protected abstract void initView();


    /**
     * 初始化data
     */
    protected abstract void initData();


    /**
     * 广播
     */
    protected BroadcastReceiver receiver;

    /**
     * 是否可显示登录框
     */
    protected boolean canShowLogin = true;
    /**
     * 标记是否是进入页面后第一次查询，
     * 如果是，每个界面最后，都需要手动置为false
     */
    protected boolean queryForFirstTime = false;
    /**
     * 是否可以在onresume中获取数据（如果子类onresume需要加载数据，请置为false）
     */
    protected boolean canQueryFromResume = true;

    /**
     * What code for the timeout message; showLoadingDialog, hideLoadingDialog and onDestroy all
     * use it to queue or remove the same message.
     */
    private static int MSG_DISMISS_DIALOG = 0;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message acts only if the dialog still exists and is showing. After
            // hideLoadingDialog, dialog is null and nothing happens. Otherwise a load longer than
            // 8 seconds closes the dialog and ends the whole screen.
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        }
    };

    /**
     * butterknife
     */
    protected Unbinder unbinder;
    /**
     * 状态栏可在此进行设置
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryForFirstTime = true;

        // Subclasses override isImmersionBarEnabled to skip this, and it runs before any layout is
        // set.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The receiver only forwards to onReceiveBroadcast, so subclasses change the reaction by
        // overriding that method, not by replacing the receiver.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast(intent);
            }
        };
        // This is the same action string JsonCallback broadcasts when the server reports an
        // expired login.
        IntentFilter filter = new IntentFilter();
        filter.addAction("valbevan.action.token.expire");
        registerReceiver(receiver, filter);

        // Order matters: views exist only after setContentView, so initView can look them up, and
        // initData runs last so it can use what initView prepared.
        setContentView(bindView());
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //绑定view
    }

    //标题栏根据flag切换白色或蓝色背景
    public void setTitleBar(String name, boolean flag) {
        // Call after setContentView with a layout holding tv_title, iv_back, relative_layout and
        // line. If one is absent, findViewById returns null and the calls below throw
        // NullPointerException.
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        RelativeLayout relativeLayout = findViewById(R.id.relative_layout);
        View line = findViewById(R.id.line);
        tv_title.setText(name);
        // When flag is true, the bar is white with a black title and the divider shown. When
        // false, the bar uses font_blue with a white title and no divider; the back icon is the
        // same in both.
        if (flag) {
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
            iv_back.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
            tv_title.setTextColor(getResources().getColor(R.color.black));
            line.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.font_blue));
            iv_back.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
            tv_title.setTextColor(getResources().getColor(R.color.white));
            line.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Removed first so a queued timeout cannot dismiss or finish against an activity being
        // destroyed.
        mHandler.removeMessages(MSG_DISMISS_DIALOG);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // This class never assigns unbinder; subclasses set it when they bind views, and it is
        // released here.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    protected void onReceiveBroadcast(Intent intent) {
        String action = intent.getAction();
        // Subclasses that override this method should call super to keep the login prompt on token
        // expiry.
        if (action.equals("valbevan.action.token.expire")) {
            Util.showLogin(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在弹出登录框之前，置为false
        canShowLogin = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面onresume后，置为真
        canShowLogin = true;
    }


    private CustomClipLoading dialog;


    /**
     * The dialog is created once and reused, and the timeout is armed only when a new dialog is
     * made, so repeated calls do not extend it. For example, show at 0s and again at 5s, and the
     * timeout still fires at 8s.
     */
    protected void showLoadingDialog() {
        if (null == dialog) {
            dialog = new CustomClipLoading(this);

            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 8000);
        }
        // Showing is skipped while the activity is finishing, so no dialog window is attached to a
        // closing screen.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (null != dialog) {
            dialog.dismiss();
            // Cleared so the next showLoadingDialog builds a new dialog and arms a new timeout; the
            // old timeout is removed so it cannot close the next dialog.
            dialog = null;
            mHandler.removeMessages(MSG_DISMISS_DIALOG);
        }
    }


    protected boolean isLoadingDialogShowing() {
        // Returns false when no dialog exists, otherwise the dialog's own showing state.
        return dialog != null ? dialog.isShowing() : false;
    }

    private Toast mToast;

    /**
     * replace the findViewById()
     *
     * @param viewId the resId of view
     * @param <T>    may be anyView
     * @return T()
     */
    @SuppressWarnings(value = {"unchecked"})
    public <T extends View> T findId(@IdRes int viewId) {
        // The unchecked cast lets callers assign to any View subtype; a wrong type surfaces as
        // ClassCastException at the caller's assignment.
        return (T) this.findViewById(viewId);
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Defaults to true; returning false makes onCreate skip initImmersionBar.
        return true;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // mImmersionBar is kept so subclasses can adjust the status bar after this initial setup.
        mImmersionBar.init();
    }

}
