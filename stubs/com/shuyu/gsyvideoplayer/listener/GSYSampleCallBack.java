// Stand-in for the video player SDK's GSYSampleCallBack (com.shuyu.gsyvideoplayer): player events.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
