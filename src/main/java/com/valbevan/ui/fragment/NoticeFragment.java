package com.valbevan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevan.ui.base.BaseFragment;

/**
 * 通知 tab: the server's notice page, the page its tab button opens in WebViewActivity as type "11".
 */
public class NoticeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return pageView("notice.html");
    }
}
