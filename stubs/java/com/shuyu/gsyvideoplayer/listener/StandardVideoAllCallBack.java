// Stand-in for GSYVideoPlayer's all-callback interface (the one setStandardVideoAllCallBack takes and
// the app's SampleListener implements): the playback events the app listens to.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
