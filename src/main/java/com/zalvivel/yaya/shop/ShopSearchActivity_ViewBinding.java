/*
 * Binds ShopSearchActivity to its layout. The constructor looks up each view by id, stores it in
 * the matching activity field and wires five clickable areas to onViewClicked; unbind reverses all
 * of this. Every lookup uses the findRequired variants, so a layout missing one of these ids fails
 * at bind time rather than later with a null field. The activity and the five clickable views are
 * held here only until unbind clears them.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ShopSearchActivity target;

    /**
     * These click targets are kept only so that unbind can detach their listeners.
     */
    private View rlGoodsFilterAll;
    private View rlGoodsFilterSales;
    private View rlGoodsFilterPrice;
    private View goodsScreenReset;
    private View goodsScreenConfirm;

    @UiThread
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
        this.target = target;

        // Each assignment throws if the id is absent or the view is of another type; the quoted
        // text names the field in that error.
        target.doctorLlSearch = Utils.findRequiredViewAsType(source, R.id.doctor_ll_search, "field 'doctorLlSearch'", LinearLayout.class);
        target.doctorSearchIvBack = Utils.findRequiredViewAsType(source, R.id.doctor_search_iv_back, "field 'doctorSearchIvBack'", ImageView.class);
        target.doctorEtSearchContent = Utils.findRequiredViewAsType(source, R.id.doctor_et_search_content, "field 'doctorEtSearchContent'", EditText.class);
        target.doctorTvSearch = Utils.findRequiredViewAsType(source, R.id.doctor_tv_search, "field 'doctorTvSearch'", TextView.class);
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivGoodsFilterPrice = Utils.findRequiredViewAsType(source, R.id.iv_goods_filter_price, "field 'ivGoodsFilterPrice'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
        target.googsScreenRv = Utils.findRequiredViewAsType(source, R.id.goods_screen_rv, "field 'googsScreenRv'", RecyclerView.class);
        target.tvGoodsFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_all, "field 'tvGoodsFilterAll'", TextView.class);
        target.tvGoodsFilterSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_sales, "field 'tvGoodsFilterSales'", TextView.class);
        target.tvGoodsFilterPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_filter_price, "field 'tvGoodsFilterPrice'", TextView.class);
        rlGoodsFilterAll = Utils.findRequiredView(source, R.id.rl_goods_filter_all, "method 'onViewClicked'");
        // Debounced listeners forward to onViewClicked, which switches on the clicked view's id;
        // quick repeat taps are dropped until the previous click has been processed.
        rlGoodsFilterAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        rlGoodsFilterSales = Utils.findRequiredView(source, R.id.rl_goods_filter_sales, "method 'onViewClicked'");
        rlGoodsFilterSales.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        rlGoodsFilterPrice = Utils.findRequiredView(source, R.id.rl_goods_filter_price, "method 'onViewClicked'");
        rlGoodsFilterPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        goodsScreenReset = Utils.findRequiredView(source, R.id.goods_screen_reset, "method 'onViewClicked'");
        goodsScreenReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        goodsScreenConfirm = Utils.findRequiredView(source, R.id.goods_screen_confirm, "method 'onViewClicked'");
        goodsScreenConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is nulled first. After that every bound field is
        // nulled and all five click listeners are removed, so the views no longer reference the
        // activity.
        ShopSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doctorLlSearch = null;
        target.doctorSearchIvBack = null;
        target.doctorEtSearchContent = null;
        target.doctorTvSearch = null;
        target.historyRv = null;
        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
        target.ivGoodsFilterPrice = null;
        target.drawerLayout = null;
        target.googsScreenRv = null;
        target.tvGoodsFilterAll = null;
        target.tvGoodsFilterSales = null;
        target.tvGoodsFilterPrice = null;

        rlGoodsFilterAll.setOnClickListener(null);
        rlGoodsFilterAll = null;
        rlGoodsFilterSales.setOnClickListener(null);
        rlGoodsFilterSales = null;
        rlGoodsFilterPrice.setOnClickListener(null);
        rlGoodsFilterPrice = null;
        goodsScreenReset.setOnClickListener(null);
        goodsScreenReset = null;
        goodsScreenConfirm.setOnClickListener(null);
        goodsScreenConfirm = null;
    }
}
