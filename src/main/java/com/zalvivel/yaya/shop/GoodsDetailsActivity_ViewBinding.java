/*
 * Binds GoodsDetailsActivity's annotated fields to views and routes the three bottom buttons to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor looks views up in
 * the activity's decor view. The two-argument constructor does the actual work, so setContentView
 * must have run first or the required lookups fail. Button views are kept in their own fields so
 * unbind can detach their listeners. unbind may be called once; a second call throws.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private GoodsDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewBtnRight;
  private View viewBtnMiddle;
  private View viewBtnLeft;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches the whole window, so any view with a matching id in the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_of_goods, "field 'mBanner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    target.layoutGoodsTitle = Utils.findRequiredViewAsType(source, R.id.layout_goods_title, "field 'layoutGoodsTitle'", ConstraintLayout.class);
    target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_details, "field 'tvGoodsDetails'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_pics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Button views are found once and used both as fields and as click sources.
    view = Utils.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight' and method 'onViewClicked'");
    target.tvBtnRight = Utils.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    viewBtnRight = view;
    // DebouncingOnClickListener filters out repeated clicks arriving together, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_middle, "field 'tvBtnMiddle' and method 'onViewClicked'");
    target.tvBtnMiddle = Utils.castView(view, R.id.tv_btn_middle, "field 'tvBtnMiddle'", TextView.class);
    viewBtnMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft' and method 'onViewClicked'");
    target.tvBtnLeft = Utils.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRejectTips = Utils.findRequiredViewAsType(source, R.id.tv_reject_tips, "field 'tvRejectTips'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.layoutRejectReason = Utils.findRequiredViewAsType(source, R.id.layout_reject_reason, "field 'layoutRejectReason'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so the activity holds no references; code that touches them after unbind
    // gets a NullPointerException.
    target.mBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsUnit = null;
    target.layoutGoodsTitle = null;
    target.tvGoodsDetails = null;
    target.tvGoodsDesc = null;
    target.mRecyclerView = null;
    target.tvBtnRight = null;
    target.tvBtnMiddle = null;
    target.tvBtnLeft = null;
    target.tvRejectTips = null;
    target.tvRejectReason = null;
    target.layoutRejectReason = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnMiddle.setOnClickListener(null);
    viewBtnMiddle = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
