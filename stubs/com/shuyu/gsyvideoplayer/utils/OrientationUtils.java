// Stand-in for the video player SDK's OrientationUtils (com.shuyu.gsyvideoplayer): turns the
// activity between portrait and landscape, by click or, while enabled, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Both sides give plain landscape here, unlike the library, which turns one side
                // to reverse landscape; upright needs under 20 or over 340 degrees.
                boolean side = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                if (side != landscape && (side || degrees < 20 || degrees > 340)) {
                    resolveByClick();
                }
            }
        };
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /** Portrait to landscape and back. */
    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (landscape) {
            resolveByClick();
        }
    }

    public void releaseListener() {
        listener.disable();
    }
}
