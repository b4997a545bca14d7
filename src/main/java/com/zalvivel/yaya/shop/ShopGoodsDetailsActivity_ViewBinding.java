/*
 * Connects ShopGoodsDetailsActivity's view fields to the views in its layout. The constructor
 * looks up each id under the given root view and assigns it to the matching activity field. unbind
 * sets all those fields to null and forgets the activity, so the binding can be released only
 * once.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.AmountView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

/**
 * Holds the activity only between construction and unbind; every field assigned in the constructor
 * is cleared again in unbind.
 */
public class ShopGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind runs, which is how a second unbind is detected.
     */
    private ShopGoodsDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set, or the lookups will not find their ids.
     */
    @UiThread
    public ShopGoodsDetailsActivity_ViewBinding(ShopGoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing from the source view or the view has the
     * wrong type. The quoted field name is only used in that error message.
     */
    @UiThread
    public ShopGoodsDetailsActivity_ViewBinding(ShopGoodsDetailsActivity target, View source) {
        this.target = target;

        // Every field is looked up under the same source view. Adding a bound field to the
        // activity requires a matching lookup here and a matching null assignment in unbind.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_of_goods, "field 'mBanner'", Banner.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        target.layoutGoodsTitle = Utils.findRequiredViewAsType(source, R.id.layout_goods_title, "field 'layoutGoodsTitle'", ConstraintLayout.class);
        target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_details, "field 'tvGoodsDetails'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_pics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvRejectTips = Utils.findRequiredViewAsType(source, R.id.tv_reject_tips, "field 'tvRejectTips'", TextView.class);
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
        target.layoutRejectReason = Utils.findRequiredViewAsType(source, R.id.layout_reject_reason, "field 'layoutRejectReason'", ConstraintLayout.class);
        target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
        target.amountViewBuyNumber = Utils.findRequiredViewAsType(source, R.id.amount_view_buy_number, "field 'amountViewBuyNumber'", AmountView.class);
        target.tvBuyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_unit, "field 'tvBuyUnit'", TextView.class);
        target.clBuyNumber = Utils.findRequiredViewAsType(source, R.id.cl_buy_number, "field 'clBuyNumber'", ConstraintLayout.class);
        target.rtvComment = Utils.findRequiredViewAsType(source, R.id.rtv_comment, "field 'rtvComment'", RTextView.class);
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvGotoShop = Utils.findRequiredViewAsType(source, R.id.tv_goto_shop, "field 'tvGotoShop'", TextView.class);
        target.clShopLogoAndName = Utils.findRequiredViewAsType(source, R.id.cl_shop_logo_and_name, "field 'clShopLogoAndName'", ConstraintLayout.class);

        target.shopGoodsDetailsLlAdvisory = Utils.findRequiredViewAsType(source, R.id.shop_goods_details_ll_advisory, "field 'shopGoodsDetailsLlAdvisory'", LinearLayout.class);
        target.tvBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy_now, "field 'tvBtnBuyNow'", TextView.class);
    }

    /**
     * The target is read and cleared first, so a repeated call fails with IllegalStateException
     * instead of clearing fields twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        ShopGoodsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, letting them be
        // collected after the activity is done with them.
        target.mBanner = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsUnit = null;
        target.layoutGoodsTitle = null;
        target.tvGoodsDetails = null;
        target.tvGoodsDesc = null;
        target.mRecyclerView = null;
        target.tvRejectTips = null;
        target.tvRejectReason = null;
        target.layoutRejectReason = null;
        target.tvBuyNumber = null;
        target.amountViewBuyNumber = null;
        target.tvBuyUnit = null;
        target.clBuyNumber = null;
        target.rtvComment = null;
        target.ivShopLogo = null;
        target.tvShopName = null;
        target.tvGotoShop = null;
        target.clShopLogoAndName = null;

        target.shopGoodsDetailsLlAdvisory = null;
        target.tvBtnBuyNow = null;
    }
}
