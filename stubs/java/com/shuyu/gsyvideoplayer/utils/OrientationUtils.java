// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry serves:
// turns the activity between portrait and landscape on a click, and, while enabled, follows the
// device's orientation sensor (where there is one).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean land;

    /** The player is the one whose fullscreen this rotation serves; the stand-in needs only the activity. */
    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                boolean nowLand = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean nowPort = degrees < 30 || degrees > 330;
                if ((nowLand && !land) || (nowPort && land)) setLand(nowLand);
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) listener.enable();
        else listener.disable();
    }

    /** The fullscreen button: portrait goes landscape, landscape goes back to portrait. */
    public void resolveByClick() {
        setLand(!land);
    }

    /** Back to portrait when the video was turned landscape. */
    public void backToProtVideo() {
        if (land) setLand(false);
    }

    public void releaseListener() {
        listener.disable();
    }

    private void setLand(boolean land) {
        this.land = land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
