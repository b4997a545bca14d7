// Stand-in for the video player SDK's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer): the base of
// a details screen with a player; the subclass drives the player and orientation itself.
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity {
    protected boolean isPlay;
    protected boolean isPause;
    protected OrientationUtils orientationUtils;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();
}
