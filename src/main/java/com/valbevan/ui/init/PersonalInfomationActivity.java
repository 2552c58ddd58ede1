/*
 * Shows the personal information screen. bindView gives BaseActivity its layout, initView sets the
 * title bar without a back arrow, and initData loads nothing. After super.onCreate, ButterKnife
 * binds the fields, which are not read anywhere in this class.
 */
package com.valbevan.ui.init;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbevan.ui.base.BaseActivity;
import com.zhongminxinguang.R;

public class PersonalInfomationActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.include_title)
    LinearLayout includeTitle;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int bindView() {
        return R.layout.activity_personal_infomation;
    }

    @Override
    protected void initView() {
        setTitleBar("个人信息", false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view; they stay null until this line
        // runs.
        ButterKnife.bind(this);
    }
}
