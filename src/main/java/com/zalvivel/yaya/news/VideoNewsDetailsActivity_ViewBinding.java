/*
 * Connects a VideoNewsDetailsActivity to its views. The constructor looks up each required id in a
 * root view, which is the window's decor view by default, and stores the result in the matching
 * activity field. Clicks on the publish-comment, praise, comment and share containers go to the
 * activity's onViewClicked through debouncing listeners. Those four views are also kept here so
 * that unbind can detach their listeners. unbind nulls every field assigned in the constructor and
 * works only once per binding; a second call throws.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoNewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also the guard against a second unbind.
   */
  private VideoNewsDetailsActivity target;

  /**
   * Kept only so that unbind can remove the listener installed on each clickable container.
   */
  private View publishCommentClickView;
  private View praiseClickView;
  private View commentClickView;
  private View shareClickView;

  @UiThread
  public VideoNewsDetailsActivity_ViewBinding(VideoNewsDetailsActivity target) {
    // Searching from the decor view means the activity's layout must already be attached when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsDetailsActivity_ViewBinding(final VideoNewsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view isn't an instance of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One local holds each clickable view through lookup, cast, storage and listener setup, and is
    // then reused for the next container.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_publish_comment, "field 'llPublishComment' and method 'onViewClicked'");
    target.llPublishComment = Utils.castView(view, R.id.ll_publish_comment, "field 'llPublishComment'", LinearLayout.class);
    publishCommentClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another handled click,
    // so a fast double tap calls onViewClicked once; all four containers call that same method
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsPraise = Utils.findRequiredViewAsType(source, R.id.tv_news_praise, "field 'tvNewsPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    praiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsComment = Utils.findRequiredViewAsType(source, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsShare = Utils.findRequiredViewAsType(source, R.id.tv_news_share, "field 'tvNewsShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are plain field bindings with no listeners.
    target.ivNewsPraise = Utils.findRequiredViewAsType(source, R.id.iv_news_praise, "field 'ivNewsPraise'", ImageView.class);
    target.ivNewsComment = Utils.findRequiredViewAsType(source, R.id.iv_news_comment, "field 'ivNewsComment'", ImageView.class);
    target.ivNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_news_share, "field 'ivNewsShare'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRightLeft = Utils.findRequiredViewAsType(source, R.id.tv_right_left, "field 'tvRightLeft'", TextView.class);
    target.ivRightLeft = Utils.findRequiredViewAsType(source, R.id.iv_right_on_left, "field 'ivRightLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.layoutNewsDetailsCommentBottom = Utils.findRequiredViewAsType(source, R.id.layout_news_details_comment_bottom, "field 'layoutNewsDetailsCommentBottom'", LinearLayout.class);
    // The player is looked up like every other view, so a layout without detail_player makes
    // construction fail.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsDetailsActivity target = this.target;
    // target is read and cleared first, so a repeated unbind fails at once instead of running
    // again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity; activity code that reads
    // them after unbind gets null.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.llPublishComment = null;
    target.tvNewsPraise = null;
    target.llPraise = null;
    target.tvNewsComment = null;
    target.llComment = null;
    target.tvNewsShare = null;
    target.llShare = null;
    target.ivNewsPraise = null;
    target.ivNewsComment = null;
    target.ivNewsShare = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRightLeft = null;
    target.ivRightLeft = null;
    target.ivRight = null;
    target.mTitleContainer = null;
    target.commentLayout = null;
    target.layoutNewsDetailsCommentBottom = null;
    target.mPlayer = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    publishCommentClickView.setOnClickListener(null);
    publishCommentClickView = null;
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
