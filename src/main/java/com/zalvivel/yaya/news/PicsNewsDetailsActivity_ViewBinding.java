/*
 * Butter Knife binding for PicsNewsDetailsActivity. It assigns the title bar, list, refresh layout
 * and the share, comment, praise and publish-comment rows with their labels. It attaches a
 * debounced click listener to each of the four rows, and every listener calls the activity's
 * onViewClicked with the clicked view, so the activity tells the rows apart by id. unbind() nulls
 * the fields and removes those listeners.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;

public class PicsNewsDetailsActivity_ViewBinding implements Unbinder {
  private PicsNewsDetailsActivity target;

  /**
   * Raw views of the four clickable rows, kept so unbind() can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewLlShare;
  private View viewLlComment;
  private View viewLlPraise;
  private View viewLlPublishComment;

  @UiThread
  public PicsNewsDetailsActivity_ViewBinding(PicsNewsDetailsActivity target) {
    // Searches from the window decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicsNewsDetailsActivity_ViewBinding(final PicsNewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView then castView keeps the untyped view for the listener while the field gets
    // the cast LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    // The debouncing listener wraps onViewClicked; all four rows share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsShare = Utils.findRequiredViewAsType(source, R.id.tv_news_share, "field 'tvNewsShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsComment = Utils.findRequiredViewAsType(source, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    viewLlPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNewsPraise = Utils.findRequiredViewAsType(source, R.id.iv_news_praise, "field 'ivNewsPraise'", ImageView.class);
    target.tvNewsPraise = Utils.findRequiredViewAsType(source, R.id.tv_news_praise, "field 'tvNewsPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_comment, "field 'llPublishComment' and method 'onViewClicked'");
    target.llPublishComment = Utils.castView(view, R.id.ll_publish_comment, "field 'llPublishComment'", LinearLayout.class);
    viewLlPublishComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicsNewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() throw.
    this.target = null;

    target.mTitleContainer = null;
    target.mRecyclerView = null;
    target.llShare = null;
    target.tvNewsShare = null;
    target.llComment = null;
    target.tvNewsComment = null;
    target.llPraise = null;
    target.ivNewsPraise = null;
    target.tvNewsPraise = null;
    target.llPublishComment = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the row views no longer call into the activity after unbinding.
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlPraise.setOnClickListener(null);
    viewLlPraise = null;
    viewLlPublishComment.setOnClickListener(null);
    viewLlPublishComment = null;
  }
}
