/*
 * Connects GoodsCommentActivity's annotated view fields to the inflated layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. Each lookup is required, so a missing view or a view of the wrong
 * type fails during binding.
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

public class GoodsCommentActivity_ViewBinding implements Unbinder {
    private GoodsCommentActivity target;

    @UiThread
    public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCommentActivity target = this.target;
        // A second unbind throws because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
