/*
 * Runs the two-step setup of a pattern: a first drawing with at least minPointNums points is kept
 * in firstPwd, a matching second one is stored through PreferenceCache, and each outcome reaches
 * the callback with its STATE_ value.
 */
package com.valbevan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valbevan.storage.PreferenceCache;

import java.util.List;

/**
 * 设置手势密码:第一次画出至少 minPointNums 个点的图案后,再画一次相同的图案即保存(stateFlag 100)。
 */
public class GestureSetView extends GesturePointsView {
    public static final int STATE_SUCCESS = 100;
    public static final int STATE_FIRST = 101;
    public static final int STATE_TOO_FEW = 102;
    public static final int STATE_MISMATCH = 103;

    private int minPointNums = 4;
    /** 第一次画出的图案,未画时为 null */
    private String firstPwd;

    public GestureSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = "请绘制手势密码";
    }

    public void setMinPointNums(int minPointNums) {
        this.minPointNums = minPointNums;
    }

    /** 清除正在进行的设置(已保存的手势密码不变) */
    public void clearCache() {
        firstPwd = null;
        message = "请绘制手势密码";
        resetDrawing();
    }

    @Override
    protected void onGestureFinished(List<GestureBean> data) {
        String pwd = toPwd(data);
        // Too few points leaves firstPwd as it is, so a short second drawing keeps the first one
        // waiting for a match.
        if (data.size() < minPointNums) {
            showError("至少连接" + minPointNums + "个点，请重新绘制");
            notify(STATE_TOO_FEW, data);
        } else if (firstPwd == null) {
            firstPwd = pwd;
            message = "请再次绘制手势密码";
            resetDrawing();
            notify(STATE_FIRST, data);
        } else if (firstPwd.equals(pwd)) {
            PreferenceCache.putGesturePwd(pwd);
            // Cleared after saving so the view can set a new pattern again.
            firstPwd = null;
            message = "设置成功";
            resetDrawing();
            notify(STATE_SUCCESS, data);
        } else {
            // A mismatch forgets the first drawing, so the next drawing starts the setup over.
            firstPwd = null;
            showError("与上次绘制不一致，请重新绘制");
            notify(STATE_MISMATCH, data);
        }
    }

    private void notify(int stateFlag, List<GestureBean> data) {
        if (callBack != null) {
            // success is true only for STATE_SUCCESS.
            callBack.gestureVerifySuccessListener(stateFlag, data, stateFlag == STATE_SUCCESS);
        }
    }
}
