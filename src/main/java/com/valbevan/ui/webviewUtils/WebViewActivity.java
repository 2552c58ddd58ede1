package com.valbevan.ui.webviewUtils;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevan.ValbeVanApp;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.utils.android.UrlTools;
import com.valbevan.utils.android.Util;
import com.zhongminxinguang.R;

/**
 * Shows one page of the server under UrlTools.MEIYU + "iloanMobile/", chosen by the "type" extra,
 * with the stored token; type "9" also passes "AGENT_FARMER_ID". A page opens a main-screen tab
 * through the JavaScript interface "app".
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int bindView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView = findId(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A page opens a tab of the main screen (0 home, 1 power station, 2 notice, 3 my) through
        // app.openTab(index).
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openTab(final int index) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ValbeVanApp.globalIndex = index;
                        Util.gotoMain(WebViewActivity.this);
                    }
                });
            }
        }, "app");
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        String page, title;
        switch (type) {
            case "0": page = "intention.html"; title = "勘查意向"; break;
            case "1": page = "survey.html"; title = "门选勘察"; break;
            case "2": page = "collection.html"; title = "资料收集"; break;
            case "3": page = "installation.html"; title = "上门安装"; break;
            case "6": page = "about.html"; title = "关于我们"; break;
            case "7": page = "help.html"; title = "使用帮助"; break;
            case "9": page = "farmer.html"; title = "农户详情"; break;
            case "10": page = "station.html"; title = "电站"; break;
            case "11": page = "notice.html"; title = "通知"; break;
            case "12": page = "feedback.html"; title = "意见反馈"; break;
            case "13": page = "my.html"; title = "我的"; break;
            default: finish(); return;
        }
        setTitleBar(title, false);
        String url = pageUrl(page);
        if ("9".equals(type)) {
            url += "&AGENT_FARMER_ID=" + getIntent().getStringExtra("AGENT_FARMER_ID");
        }
        webView.loadUrl(url);
    }

    /**
     * The address of a server page under iloanMobile/, with the stored token.
     */
    public static String pageUrl(String page) {
        return UrlTools.MEIYU + "iloanMobile/" + page + "?token=" + PreferenceCache.getToken();
    }
}
