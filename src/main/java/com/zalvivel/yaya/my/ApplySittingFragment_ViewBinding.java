/*
 * Connects ApplySittingFragment's three @BindView fields to views found under the given root view,
 * and nulls them again in unbind.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplySittingFragment_ViewBinding implements Unbinder {

    private ApplySittingFragment target;

    @UiThread
    public ApplySittingFragment_ViewBinding(ApplySittingFragment target, View source) {

        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.applySittingTvApply = Utils.findRequiredViewAsType(source, R.id.apply_sitting_tv_apply, "field 'applySittingTvApply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        ApplySittingFragment target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.applySittingTvApply = null;
    }
}
