package com.valbevan.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.utils.android.UrlTools;

/**
 * The support Fragment that the tab fragments MainActivity hosts extend.
 */
public class BaseFragment extends Fragment {

    /**
     * A WebView showing the server's page under iloanMobile/, with the stored token.
     */
    protected View pageView(String page) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlTools.MEIYU + "iloanMobile/" + page + "?token=" + PreferenceCache.getToken());
        return webView;
    }
}
