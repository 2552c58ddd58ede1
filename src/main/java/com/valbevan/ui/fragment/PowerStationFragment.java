package com.valbevan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevan.ui.base.BaseFragment;

/**
 * 电站 tab: the server's station page, the page its tab button opens in WebViewActivity as type "10".
 */
public class PowerStationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return pageView("station.html");
    }
}
