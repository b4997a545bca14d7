/*
 * Fills NewsDetailsActivity's eleven view fields from a view tree by id and wires four
 * LinearLayouts, for publishing a comment, praise, comment and share, to the activity's
 * onViewClicked through debouncing listeners. Each of those four views is also kept in a field so
 * unbind can detach its listener after nulling the activity's fields. unbind works once per
 * binding.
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

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * The four fields below hold the clickable rows, in the order publish comment, praise, comment
   * and share, only so unbind can clear their listeners.
   */
  private View view2131297160;

  private View view2131297158;

  private View view2131297136;

  private View view2131297167;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the decor view as search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The untyped view is fetched once, cast into the field, and reused for the listener; the
    // description string names both the field and the method for the failure message.
    View view = Utils.findRequiredView(source, R.id.ll_publish_comment, "field 'llPublishComment' and method 'onViewClicked'");
    target.llPublishComment = Utils.castView(view, R.id.ll_publish_comment, "field 'llPublishComment'", LinearLayout.class);
    view2131297160 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted reset runs on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same onViewClicked, which has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.tvNewsPraise = Utils.findRequiredViewAsType(source, R.id.tv_news_praise, "field 'tvNewsPraise'", TextView.class);
    // The local view variable is reassigned for each clickable row.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsComment = Utils.findRequiredViewAsType(source, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewsShare = Utils.findRequiredViewAsType(source, R.id.tv_news_share, "field 'tvNewsShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNewsPraise = Utils.findRequiredViewAsType(source, R.id.iv_news_praise, "field 'ivNewsPraise'", ImageView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_bar_container, "field 'mTitleContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the row views from keeping the debounced callbacks, and with
    // them the activity, after unbind.
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
