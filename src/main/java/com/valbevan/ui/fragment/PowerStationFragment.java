package com.valbevan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseFragment;
import com.valbevan.utils.android.UrlTools;

/**
 * 电站 tab: the server's station page with the stored token, the page its tab button opens in
 * WebViewActivity as type "10".
 */
public class PowerStationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlTools.MEIYU + "iloanMobile/station.html?token=" + PreferenceCache.getToken());
        return webView;
    }
}
