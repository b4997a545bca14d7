// Stand-in for the video player SDK's GSYVideoManager (com.shuyu.gsyvideoplayer): the one player
// that plays, and the one in window full screen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer currentPlayer;
    private GSYBaseVideoPlayer fullPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Playing one player stops the one before. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    public void setFullPlayer(GSYBaseVideoPlayer player) {
        fullPlayer = player;
    }

    /** The adapter position of the playing player's list item, or -1 if none plays in a list. */
    public int getPlayPosition() {
        View child = currentPlayer;
        for (ViewParent parent = child == null ? null : child.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
        }
        return -1;
    }

    public static boolean isFullState(Activity activity) {
        return INSTANCE.fullPlayer != null && INSTANCE.fullPlayer.getRootView() == activity.getWindow().getDecorView();
    }

    /** Leaves window full screen if a player is in it; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity) || !isFullState((Activity) context)) {
            return false;
        }
        INSTANCE.fullPlayer.exitWindowFullscreen((Activity) context);
        return true;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.release();
        }
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoResume(seek);
        }
    }
}
