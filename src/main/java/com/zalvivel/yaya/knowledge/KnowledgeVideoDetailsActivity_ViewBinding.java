/*
 * Binds the views of the knowledge video detail screen to fields of KnowledgeVideoDetailsActivity:
 * the list with its refresh layout, the title bar parts and the video player. The constructor
 * finds each view by id under the source view and casts it to the field's type. unbind nulls those
 * fields once and throws if called again. No click listeners are attached here, so unbind has no
 * listeners to remove.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 知识视频详情
 */
public class KnowledgeVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind so a second unbind can be detected.
     */
    private KnowledgeVideoDetailsActivity target;

    @UiThread
    public KnowledgeVideoDetailsActivity_ViewBinding(KnowledgeVideoDetailsActivity target) {
        // Searches from the window's decor view, which requires the content view to be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeVideoDetailsActivity_ViewBinding(KnowledgeVideoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, naming the field
        // in the message, so every id here must exist in the screen's layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoRight = Utils.findRequiredViewAsType(source, R.id.tv_video_right, "field 'tvVideoRight'", TextView.class);
        target.tvVideoRightLeft = Utils.findRequiredViewAsType(source, R.id.tv_video_right_left, "field 'tvVideoRightLeft'", TextView.class);
        target.ivVideoRightOnLeft = Utils.findRequiredViewAsType(source, R.id.iv_video_right_on_left, "field 'ivVideoRightOnLeft'", ImageView.class);
        target.ivVideoRight = Utils.findRequiredViewAsType(source, R.id.iv_video_right, "field 'ivVideoRight'", ImageView.class);
        target.commonTvVideoRightNum = Utils.findRequiredViewAsType(source, R.id.common_tv_video_right_num, "field 'commonTvVideoRightNum'", TextView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
        // The player field is typed as the project's MyVideoPlayer, so the layout view with this
        // id must be that class or a subclass.
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mPlayer'", MyVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeVideoDetailsActivity target = this.target;
        // The target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
        target.ivVideoBack = null;
        target.tvVideoTitle = null;
        target.tvVideoRight = null;
        target.tvVideoRightLeft = null;
        target.ivVideoRightOnLeft = null;
        target.ivVideoRight = null;
        target.commonTvVideoRightNum = null;
        target.mTitleContainer = null;
        target.mPlayer = null;
    }
}
