/*
 * Makes a JsonCallback show a CustomClipLoading dialog in onBefore and dismiss it in onAfter, so
 * the dialog covers the whole request.
 */
package com.valbevan.ui.dialog;

import android.app.Activity;

import com.lzy.okgo.request.BaseRequest;

/**
 * 请求进行时显示加载中对话框
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private CustomClipLoading dialog;

    public DialogCallback(Activity activity) {
        dialog = new CustomClipLoading(activity);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing check stops a second request on the same callback from showing the one
        // dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // onAfter runs on both success and failure, so the dialog is dismissed either way.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
