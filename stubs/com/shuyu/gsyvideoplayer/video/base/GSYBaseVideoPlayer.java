// Stand-in for the video player SDK's player view (com.shuyu.gsyvideoplayer). It decodes nothing:
// it shows the cover, the title and a play/pause button; play reports onPrepared and pause/resume
// only switch the state. Window full screen moves this view over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Unlike the library, which builds a second player for full screen, the stub reparents this one
 * view and keeps its old parent, index and layout params to put it back, so getCurrentPlayer stays
 * this.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private final TextView titleView;
    private String url;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;
    private int state = STATE_NORMAL;
    /** Where the view sat before window full screen; null when not full. */
    private ViewGroup smallParent;
    private int smallIndex;
    private ViewGroup.LayoutParams smallParams;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
        startButton.setOnClickListener(v -> clickStartIcon());
        fullscreenButton = button(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        lockButton = button(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        // The lock here only changes the icon's alpha and tells the listener, while the library's
        // lock also hides the controls and blocks touches on them.
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setAlpha(locked ? 1f : 0.5f);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(int icon, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Called by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title, View thumb, GSYSampleCallBack callBack,
            LockClickListener lockClickListener, boolean needLockFull) {
        release();
        this.url = url;
        this.callBack = callBack;
        this.lockClickListener = lockClickListener;
        this.needLockFull = needLockFull;
        titleView.setText(title);
        thumbContainer.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() != null) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** The play/pause button: the first press prepares the url (nothing to decode) and plays. */
    protected void clickStartIcon() {
        if (state == STATE_NORMAL) {
            GSYVideoManager.instance().setCurrentPlayer(this);
            setState(STATE_PLAYING);
            if (callBack != null) {
                callBack.onPrepared(url, titleView.getText());
            }
        } else {
            setState(state == STATE_PLAYING ? STATE_PAUSE : STATE_PLAYING);
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored here; the library seeks back to the paused position when it is
     * true.
     */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) {
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        setState(STATE_NORMAL);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    private void setState(int state) {
        this.state = state;
        thumbContainer.setVisibility(state == STATE_NORMAL ? VISIBLE : INVISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (smallParent != null) {
            return this;
        }
        Activity activity = (Activity) context;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        smallParent = (ViewGroup) getParent();
        smallIndex = smallParent.indexOfChild(this);
        smallParams = getLayoutParams();
        smallParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        GSYVideoManager.instance().setFullPlayer(this);
        return this;
    }

    /** Back from window full screen to where the view was; reports onQuitFullscreen. */
    public void exitWindowFullscreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        ((ViewGroup) getParent()).removeView(this);
        smallParent.addView(this, smallIndex, smallParams);
        smallParent = null;
        locked = false;
        lockButton.setVisibility(GONE);
        GSYVideoManager.instance().setFullPlayer(null);
        if (callBack != null) {
            callBack.onQuitFullscreen(url, titleView.getText());
        }
    }

    /** Landscape goes to window full screen, portrait comes back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (smallParent != null) {
            exitWindowFullscreen(activity);
        }
    }
}
