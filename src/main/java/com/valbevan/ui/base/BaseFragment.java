package com.valbevan.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevan.ui.webviewUtils.WebViewActivity;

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
        webView.loadUrl(WebViewActivity.pageUrl(page));
        return webView;
    }
}
