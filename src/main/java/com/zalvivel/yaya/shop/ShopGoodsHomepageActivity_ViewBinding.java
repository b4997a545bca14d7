/*
 * Connects the activity's two annotated fields to their views and releases them again. The
 * one-argument constructor searches the window's decor view, and the other searches any root it is
 * given. unbind clears both fields and the stored target, so a second call throws.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopGoodsHomepageActivity_ViewBinding implements Unbinder {
    private ShopGoodsHomepageActivity target;

    @UiThread
    public ShopGoodsHomepageActivity_ViewBinding(ShopGoodsHomepageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodsHomepageActivity_ViewBinding(ShopGoodsHomepageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType looks the view up by id and casts it; the quoted text names the
        // field in the error raised when the view is missing or of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGoodsHomepageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
