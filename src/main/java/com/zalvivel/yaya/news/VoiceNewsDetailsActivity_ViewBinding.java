/*
 * Binds the views of a VoiceNewsDetailsActivity: its list, refresh layout, comment bar, praise,
 * comment and share containers, praise icon and title-bar container. The video screen's binding
 * also sets the comment and share icons, the title-bar views and a player, which this one doesn't.
 * Construction looks up each id in the given root and fails on any missing or wrongly typed view.
 * The four clickable containers send debounced taps to onViewClicked, and unbind clears the fields
 * and listeners and may run only once.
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

public class VoiceNewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VoiceNewsDetailsActivity target;

  /**
   * Retained for unbind, which removes each listener before releasing the view.
   */
  private View publishCommentClickView;
  private View praiseClickView;
  private View commentClickView;
  private View shareClickView;

  @UiThread
  public VoiceNewsDetailsActivity_ViewBinding(VoiceNewsDetailsActivity target) {
    // Defaults the search root to the window's decor view, so the activity's layout must be
    // attached first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceNewsDetailsActivity_ViewBinding(final VoiceNewsDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong class, so the
    // layout must contain every id bound here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_publish_comment, "field 'llPublishComment' and method 'onViewClicked'");
    target.llPublishComment = Utils.castView(view, R.id.ll_publish_comment, "field 'llPublishComment'", LinearLayout.class);
    publishCommentClickView = view;
    // Each clickable container sends its debounced tap, along with the tapped view, to the single
    // onViewClicked method.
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
    target.ivNewsPraise = Utils.findRequiredViewAsType(source, R.id.iv_news_praise, "field 'ivNewsPraise'", ImageView.class);
    // Apart from the click targets and the counter text views, only the praise icon and the title
    // container are bound for this screen.
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceNewsDetailsActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the ones set in the constructor; adding a binding there needs a
    // matching line here.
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
    target.mTitleContainer = null;

    // Detaching the listeners before dropping the references leaves the views without listeners
    // that capture the activity.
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
