package com.valbevan.ui.listener;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callbacks with a log line each; screens extend it and override the events they act on.
 */
public class SampleListener implements StandardVideoAllCallBack {
    private static final String TAG = "SampleListener";

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.d(TAG, "onPrepared " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.d(TAG, "onAutoComplete " + url);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.d(TAG, "onClickStartError " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        Log.d(TAG, "onQuitFullscreen " + url);
    }
}
