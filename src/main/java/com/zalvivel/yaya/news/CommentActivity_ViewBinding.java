/*
 * Binds the views of CommentActivity's layout to the activity's fields by resource id, looking
 * each one up under a root view and checking its type. Four of the bound rows also get a debounced
 * click listener, and each of these listeners forwards the click to the activity's single
 * onViewClicked method. The binding keeps its own reference to each of those four rows so that
 * unbind can later detach their listeners. unbind clears every field it set and can run only once
 * per binding.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private CommentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below play the
   * same role for the other clickable rows.
   */
  private View view2131297160;

  private View view2131297158;

  private View view2131297136;

  private View view2131297167;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The untyped lookup is kept in view so the same instance can be cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_publish_comment, "field 'llPublishComment' and method 'onViewClicked'");
    target.llPublishComment = Utils.castView(view, R.id.ll_publish_comment, "field 'llPublishComment'", LinearLayout.class);
    view2131297160 = view;
    // A debounced listener ignores a click that arrives before an earlier debounced click has been
    // handled, which stops quick double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method with the clicked view, so the activity has to branch
        // on that view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvNewsPraise = Utils.findRequiredViewAsType(source, R.id.tv_news_praise, "field 'tvNewsPraise'", TextView.class);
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
    target.ivNewsComment = Utils.findRequiredViewAsType(source, R.id.iv_news_comment, "field 'ivNewsComment'", ImageView.class);
    target.ivNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_news_share, "field 'ivNewsShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second call fails loudly instead of passing silently, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the binding is marked as released even while
    // it is still nulling references.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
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

    // Removing each listener drops the anonymous listener that captured target, so these views no
    // longer hold a reference to the activity.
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
