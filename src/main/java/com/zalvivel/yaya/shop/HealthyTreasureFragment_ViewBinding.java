/*
 * Connects HealthyTreasureFragment to its inflated layout: the constructor finds each view in the
 * source view, stores it in the fragment's fields, and attaches a debouncing click listener to
 * seventeen views that all call the fragment's onViewClicked with the tapped view. Those seventeen
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind must run once, after the constructor; it nulls the fragment's view fields,
 * removes every listener and then refuses further calls.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * One instance serves one binding of one fragment; after unbind it cannot be reused, since target
 * stays null.
 */
public class HealthyTreasureFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private HealthyTreasureFragment target;

  /**
   * Each of these View fields holds a clicked view only so unbind can remove its listener; the
   * fragment gets its own typed reference wherever it has a matching field.
   */
  private View healthyHotIvOneView;

  private View healthyHotIvTwoView;

  private View healthyHotIvThreeView;

  private View healthyHotIvFourView;

  private View healthyHotIvFiveView;

  private View healthyHotIvSixView;

  private View healthyHotIvSevenView;

  private View healthyLikeIvOneView;

  private View healthyLikeIvTwoView;

  private View healthyLikeIvThreeView;

  private View healthyLikeIvFourView;

  private View healthyLikeIvFiveView;

  private View healthyLikeIvSixView;

  /**
   * The three filter rows and the classify row are bound for clicks only; the fragment receives no
   * field for them, so these private references are the sole handle unbind has on them.
   */
  private View goodsFilterAllView;

  private View goodsFilterSalesView;

  private View goodsFilterPriceView;

  private View classifyView;

  /**
   * Must run on the UI thread with source being the fragment's root view; every lookup is
   * required, so a layout missing any of these ids, or holding one with a different widget type,
   * makes construction throw instead of leaving a null field.
   */
  @UiThread
  public HealthyTreasureFragment_ViewBinding(final HealthyTreasureFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is looked up once, cast for the fragment field
    // when there is one, saved for unbind and then given its listener.
    View view;
    // findRequiredViewAsType both finds and casts; the quoted description only appears in the
    // exception message when the id is missing or the type does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.secondClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_classify_recycler_view, "field 'secondClassifyRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.clEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'clEtSearch'", EditText.class);
    target.ivGoodsFilterPrice = Utils.findRequiredViewAsType(source, R.id.iv_goods_filter_price, "field 'ivGoodsFilterPrice'", ImageView.class);
    target.tvGoodsFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_all, "field 'tvGoodsFilterAll'", TextView.class);
    target.tvGoodsFilterSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_sales, "field 'tvGoodsFilterSales'", TextView.class);
    target.tvGoodsFilterPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_price, "field 'tvGoodsFilterPrice'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.tabLayoutSecond = Utils.findRequiredViewAsType(source, R.id.tablayout_second_classify, "field 'tabLayoutSecond'", TabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.healthy_treasure_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.healthyRlSecondClassify = Utils.findRequiredViewAsType(source, R.id.healthy_rl_second_classify, "field 'healthyRlSecondClassify'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The two section containers, hot and like, are plain fields with no click handling; only
    // their image children are clickable.
    target.healthyHotLlRmspLayout = Utils.findRequiredViewAsType(source, R.id.healthy_hot_ll_rmsp_layout, "field 'healthyHotLlRmspLayout'", LinearLayout.class);
    // The description names both the field and the method because this view serves both;
    // findRequiredView checks that the view is present, and castView then checks that it is an
    // RImageView.
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_one, "field 'healthyHotIvOne' and method 'onViewClicked'");
    target.healthyHotIvOne = Utils.castView(view, R.id.healthy_hot_iv_one, "field 'healthyHotIvOne'", RImageView.class);
    // Kept here as a plain View, separate from the typed fragment field, because unbind nulls the
    // fragment field before it removes listeners.
    healthyHotIvOneView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // calling the fragment even after unbind nulls the field, until the listener itself is
        // removed.
        target.onViewClicked(p0);
      }
    });
    // The remaining hot images repeat the same four steps with their own ids; each routes to the
    // same onViewClicked, so any per-image behavior has to come from the view passed in.
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_two, "field 'healthyHotIvTwo' and method 'onViewClicked'");
    target.healthyHotIvTwo = Utils.castView(view, R.id.healthy_hot_iv_two, "field 'healthyHotIvTwo'", RImageView.class);
    healthyHotIvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_three, "field 'healthyHotIvThree' and method 'onViewClicked'");
    target.healthyHotIvThree = Utils.castView(view, R.id.healthy_hot_iv_three, "field 'healthyHotIvThree'", RImageView.class);
    healthyHotIvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_four, "field 'healthyHotIvFour' and method 'onViewClicked'");
    target.healthyHotIvFour = Utils.castView(view, R.id.healthy_hot_iv_four, "field 'healthyHotIvFour'", RImageView.class);
    healthyHotIvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_five, "field 'healthyHotIvFive' and method 'onViewClicked'");
    target.healthyHotIvFive = Utils.castView(view, R.id.healthy_hot_iv_five, "field 'healthyHotIvFive'", RImageView.class);
    healthyHotIvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_six, "field 'healthyHotIvSix' and method 'onViewClicked'");
    target.healthyHotIvSix = Utils.castView(view, R.id.healthy_hot_iv_six, "field 'healthyHotIvSix'", RImageView.class);
    healthyHotIvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seventh hot image is the last; the like section below has six, so the two groups are not
    // symmetric, and a layout change to either count needs matching edits here and in unbind.
    view = Utils.findRequiredView(source, R.id.healthy_hot_iv_seven, "field 'healthyHotIvSeven' and method 'onViewClicked'");
    target.healthyHotIvSeven = Utils.castView(view, R.id.healthy_hot_iv_seven, "field 'healthyHotIvSeven'", RImageView.class);
    healthyHotIvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its place between the hot and like images has no effect on the result, since each lookup is
    // independent of the others.
    target.healthyLikeLlCnxhLayout = Utils.findRequiredViewAsType(source, R.id.healthy_like_ll_cnxh_layout, "field 'healthyLikeLlCnxhLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_one, "field 'healthyLikeIvOne' and method 'onViewClicked'");
    target.healthyLikeIvOne = Utils.castView(view, R.id.healthy_like_iv_one, "field 'healthyLikeIvOne'", RImageView.class);
    healthyLikeIvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_two, "field 'healthyLikeIvTwo' and method 'onViewClicked'");
    target.healthyLikeIvTwo = Utils.castView(view, R.id.healthy_like_iv_two, "field 'healthyLikeIvTwo'", RImageView.class);
    healthyLikeIvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_three, "field 'healthyLikeIvThree' and method 'onViewClicked'");
    target.healthyLikeIvThree = Utils.castView(view, R.id.healthy_like_iv_three, "field 'healthyLikeIvThree'", RImageView.class);
    healthyLikeIvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_four, "field 'healthyLikeIvFour' and method 'onViewClicked'");
    target.healthyLikeIvFour = Utils.castView(view, R.id.healthy_like_iv_four, "field 'healthyLikeIvFour'", RImageView.class);
    healthyLikeIvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_five, "field 'healthyLikeIvFive' and method 'onViewClicked'");
    target.healthyLikeIvFive = Utils.castView(view, R.id.healthy_like_iv_five, "field 'healthyLikeIvFive'", RImageView.class);
    healthyLikeIvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_like_iv_six, "field 'healthyLikeIvSix' and method 'onViewClicked'");
    target.healthyLikeIvSix = Utils.castView(view, R.id.healthy_like_iv_six, "field 'healthyLikeIvSix'", RImageView.class);
    healthyLikeIvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the images, the filter rows are looked up with findRequiredView alone, so no type is
    // checked and any View with this id satisfies the binding.
    view = Utils.findRequiredView(source, R.id.rl_goods_filter_all, "method 'onViewClicked'");
    goodsFilterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_filter_sales, "method 'onViewClicked'");
    goodsFilterSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_filter_price, "method 'onViewClicked'");
    goodsFilterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable lookup; if the layout lacks this id, the exception comes after all earlier
    // listeners were already attached, leaving a partly wired fragment.
    view = Utils.findRequiredView(source, R.id.healthy_treasure_rl_classify, "method 'onViewClicked'");
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call exactly once, when the fragment's views are going away; the first call clears everything
   * and any later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthyTreasureFragment target = this.target;
    // target doubles as the already-unbound flag, so a second unbind fails fast with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that, even if a later step throws, this binding still
    // counts as unbound.
    this.target = null;

    // Nulling every view field lets the fragment outlive its views without keeping them reachable;
    // code in the fragment that touches these fields after unbind will see null.
    target.recyclerView = null;
    target.secondClassifyRecyclerView = null;
    target.smartRefreshLayout = null;
    target.clEtSearch = null;
    target.ivGoodsFilterPrice = null;
    target.tvGoodsFilterAll = null;
    target.tvGoodsFilterSales = null;
    target.tvGoodsFilterPrice = null;
    target.tabLayout = null;
    target.tabLayoutSecond = null;
    target.coordinatorLayout = null;
    target.healthyRlSecondClassify = null;
    target.banner = null;
    target.healthyHotLlRmspLayout = null;
    target.healthyHotIvOne = null;
    target.healthyHotIvTwo = null;
    target.healthyHotIvThree = null;
    target.healthyHotIvFour = null;
    target.healthyHotIvFive = null;
    target.healthyHotIvSix = null;
    target.healthyHotIvSeven = null;
    target.healthyLikeLlCnxhLayout = null;
    target.healthyLikeIvOne = null;
    target.healthyLikeIvTwo = null;
    target.healthyLikeIvThree = null;
    target.healthyLikeIvFour = null;
    target.healthyLikeIvFive = null;
    target.healthyLikeIvSix = null;

    // Listeners are removed through the private copies because the fragment fields were just
    // nulled; without this step each view would keep a listener holding the fragment.
    healthyHotIvOneView.setOnClickListener(null);
    healthyHotIvOneView = null;
    healthyHotIvTwoView.setOnClickListener(null);
    healthyHotIvTwoView = null;
    healthyHotIvThreeView.setOnClickListener(null);
    healthyHotIvThreeView = null;
    healthyHotIvFourView.setOnClickListener(null);
    healthyHotIvFourView = null;
    healthyHotIvFiveView.setOnClickListener(null);
    healthyHotIvFiveView = null;
    healthyHotIvSixView.setOnClickListener(null);
    healthyHotIvSixView = null;
    healthyHotIvSevenView.setOnClickListener(null);
    healthyHotIvSevenView = null;
    healthyLikeIvOneView.setOnClickListener(null);
    healthyLikeIvOneView = null;
    healthyLikeIvTwoView.setOnClickListener(null);
    healthyLikeIvTwoView = null;
    healthyLikeIvThreeView.setOnClickListener(null);
    healthyLikeIvThreeView = null;
    healthyLikeIvFourView.setOnClickListener(null);
    healthyLikeIvFourView = null;
    healthyLikeIvFiveView.setOnClickListener(null);
    healthyLikeIvFiveView = null;
    healthyLikeIvSixView.setOnClickListener(null);
    healthyLikeIvSixView = null;
    // The filter and classify rows are cleared the same way even though the fragment never had
    // fields for them.
    goodsFilterAllView.setOnClickListener(null);
    goodsFilterAllView = null;
    goodsFilterSalesView.setOnClickListener(null);
    goodsFilterSalesView = null;
    goodsFilterPriceView.setOnClickListener(null);
    goodsFilterPriceView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
  }
}
