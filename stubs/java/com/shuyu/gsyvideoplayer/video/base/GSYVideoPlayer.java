// Stand-in for GSYVideoPlayer's base player view (com.shuyu.gsyvideoplayer), which no registry serves.
// A renderer stand-in: a plain FrameLayout holding the title, back, fullscreen and lock views, the
// thumb and the listeners; it plays nothing. A tap starts it: onPrepared for its source
// (onClickStartError when it has none), and its state is playing until onVideoPause. Window fullscreen hides the status bar, shows the back button
// and marks the player as fullscreen until backFromWindowFull, which that back button calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 1, CURRENT_STATE_PAUSE = 2;

    /** The player now in window fullscreen, if any. */
    private static GSYVideoPlayer fullscreenPlayer;

    protected String url;
    protected boolean ifCurrentIsFullscreen, needLockFull, locked;
    protected int currentState = CURRENT_STATE_NORMAL;
    private int normalBackVisibility;
    protected StandardVideoAllCallBack callBack;
    protected LockClickListener lockClickListener;
    protected final FrameLayout thumbContainer;
    protected final TextView titleTextView;
    protected final ImageView backButton, fullscreenButton, lockButton;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setPadding(pad, pad, pad, pad);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                if (lockClickListener != null) lockClickListener.onClick(v, locked);
            }
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null && !url.isEmpty()) currentState = CURRENT_STATE_PLAYING;
                if (callBack == null) return;
                if (url == null || url.isEmpty()) callBack.onClickStartError(url);
                else callBack.onPrepared(url);
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifCurrentIsFullscreen) backFromWindowFull(getContext());
            }
        });
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** A playing video pauses; any other state stays. */
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE;
    }

    /** A paused video plays on; any other state stays. */
    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) currentState = CURRENT_STATE_PLAYING;
    }

    /** Marks this player fullscreen, hiding the action bar and status bar when asked; the back button shows, the lock if needed. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (actionBar && activity.getActionBar() != null) activity.getActionBar().hide();
            if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ifCurrentIsFullscreen = true;
        normalBackVisibility = backButton.getVisibility();
        backButton.setVisibility(VISIBLE);
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        fullscreenPlayer = this;
        return this;
    }

    /** Leaves window fullscreen, if a player is in it: bars and back button as before, lock released, onQuitFullscreen told. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = fullscreenPlayer;
        if (player == null) return false;
        fullscreenPlayer = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) activity.getActionBar().show();
        }
        player.ifCurrentIsFullscreen = false;
        player.locked = false;
        player.backButton.setVisibility(player.normalBackVisibility);
        player.lockButton.setVisibility(GONE);
        if (player.callBack != null) player.callBack.onQuitFullscreen(player.url);
        return true;
    }

    /** Nothing plays, so releasing only drops the fullscreen player's reference (no window is changed). */
    public static void releaseAllVideos() {
        if (fullscreenPlayer != null) fullscreenPlayer.ifCurrentIsFullscreen = false;
        fullscreenPlayer = null;
    }
}
