/*
 * A loading dialog in the My_Dialog style that stays open when the user touches outside it.
 */
package com.valbevan.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zhongminxinguang.R;

/**
 * 加载中对话框
 */
public class CustomClipLoading extends Dialog {

    public CustomClipLoading(Context context) {
        super(context, R.style.My_Dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
