/*
 * Checks a drawn pattern against the one stored in PreferenceCache: a match clears the grid, a
 * miss leaves it red with an error message until the next touch, and the callback gets
 * STATE_SUCCESS or STATE_WRONG either way.
 */
package com.valbevan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valbevan.storage.PreferenceCache;

import java.util.List;

/**
 * 校验手势密码:画出的图案与 GestureSetView 保存的相同即 success。
 */
public class GestureLoginView extends GesturePointsView {
    public static final int STATE_SUCCESS = 100;
    public static final int STATE_WRONG = 101;

    public GestureLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 清除绘制状态 */
    public void clearCacheLogin() {
        message = "";
        resetDrawing();
    }

    @Override
    protected void onGestureFinished(List<GestureBean> data) {
        String saved = PreferenceCache.getGesturePwd();
        // An empty stored pattern never matches, so with none saved every drawing fails.
        boolean success = saved.length() > 0 && saved.equals(toPwd(data));
        if (success) {
            message = "";
            resetDrawing();
        } else {
            showError("手势密码错误，请重试");
        }
        if (callBack != null) {
            callBack.gestureVerifySuccessListener(success ? STATE_SUCCESS : STATE_WRONG, data, success);
        }
    }
}
