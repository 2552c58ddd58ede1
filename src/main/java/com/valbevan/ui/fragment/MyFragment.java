/*
 * Builds the account screen: it inflates fragment_my, binds its rows and buttons with ButterKnife
 * and shows the app version. It also sends each tapped row to another screen. Binding happens in
 * onCreateView and is undone in onDestroyView through the stored Unbinder, so the view fields are
 * usable only between those two calls. Every tap on the listed ids goes to onViewClicked, which
 * switches on the view id.
 */
package com.valbevan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseFragment;
import com.valbevan.ui.init.FindLoginPwdActivity;
import com.valbevan.ui.init.PersonalInfomationActivity;
import com.valbevan.ui.init.SettintActivity;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.valbevan.utils.android.DeviceUtil;
import com.valbevan.utils.android.Util;
import com.zhongminxinguang.R;

public class MyFragment extends BaseFragment {

    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_personal_information)
    LinearLayout llPersonalInformation;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_use_help)
    LinearLayout llUseHelp;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_version_info)
    LinearLayout llVersionInfo;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release the bindings made for
     * this view.
     */
    Unbinder unbinder;
    @BindView(R.id.logoff)
    Button logoff;
    @BindView(R.id.version)
    TextView version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        // Must run before init, because init writes to the bound version field.
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    private void init() {
        // Prefixes the version name with V; for example, a version name of 1.2.0 shows as V1.2.0.
        version.setText("V" + DeviceUtil.getVersionName(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are cleared, so nothing may touch them until the next
        // onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * One handler serves all seven ids; a view whose id matches no case does nothing.
     */
    @OnClick({R.id.ll_feedback, R.id.ll_personal_information, R.id.ll_change_password, R.id.ll_use_help, R.id.ll_about_us, R.id.ll_version_info, R.id.logoff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                // The three WebViewActivity rows differ only in the type extra they pass: 12 for
                // feedback, 7 for help and 6 for about us.
                Intent intent4 = new Intent(getActivity(), WebViewActivity.class);
                intent4.putExtra("type", "12");
                startActivity(intent4);
                break;
            case R.id.ll_personal_information:
                Intent intent = new Intent(getActivity(), PersonalInfomationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_change_password:
                Intent intent1 = new Intent(getActivity(), FindLoginPwdActivity.class);
                // flg 1 is not "0", so FindLoginPwdActivity takes its change-password branch,
                // using verify type 08 and reset type 2.
                intent1.putExtra("flg","1");
                startActivity(intent1);
                break;
            case R.id.ll_use_help:
                Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                intent3.putExtra("type", "7");
                startActivity(intent3);
                break;
            case R.id.ll_about_us:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("type", "6");
                startActivity(intent2);
                break;
            case R.id.ll_version_info:
                Intent intent5 = new Intent(getActivity(), SettintActivity.class);
                startActivity(intent5);
                break;
            case R.id.logoff:
                // Opens the login screen and then blanks the stored token, so the saved session no
                // longer carries the old token.
                Util.showLogin(getActivity());
                PreferenceCache.putToken("");
                break;
        }
    }
}
