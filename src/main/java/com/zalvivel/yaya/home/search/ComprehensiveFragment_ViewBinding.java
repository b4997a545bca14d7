/*
 * Binds ComprehensiveFragment's nine view fields to views found by id under a root view, and
 * clears them again on unbind. findRequiredViewAsType fails with an error naming the field when a
 * view is missing or has the wrong type, so every id must exist in the fragment's layout.
 */
package com.zalvivel.yaya.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class ComprehensiveFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Null marks the bindings as already cleared.
     */
    private ComprehensiveFragment target;

    @UiThread
    public ComprehensiveFragment_ViewBinding(ComprehensiveFragment target, View source) {
        this.target = target;

        target.comprehensiveRvYayaZhishi = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_yaya_zhishi, "field 'comprehensiveRvYayaZhishi'", RecyclerView.class);
        target.comprehensiveLlRelate = Utils.findRequiredViewAsType(source, R.id.comprehensive_ll_relate, "field 'comprehensiveLlRelate'", LinearLayout.class);
        target.comprehensiveRvRelate = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_relate, "field 'comprehensiveRvRelate'", RecyclerView.class);
        target.comprehensiveLlShopTip = Utils.findRequiredViewAsType(source, R.id.comprehensive_ll_shop_tip, "field 'comprehensiveLlShopTip'", LinearLayout.class);
        target.comprehensiveRvShop = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_shop, "field 'comprehensiveRvShop'", RecyclerView.class);
        target.comprehensiveRvDoctor = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_doctor, "field 'comprehensiveRvDoctor'", RecyclerView.class);
        target.comprehensiveLlKnowledgeTip = Utils.findRequiredViewAsType(source, R.id.comprehensive_ll_knowledge_tip, "field 'comprehensiveLlKnowledgeTip'", LinearLayout.class);
        target.comprehensiveRvKnowledge = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_knowledge, "field 'comprehensiveRvKnowledge'", RecyclerView.class);
        target.comprehensiveRvNews = Utils.findRequiredViewAsType(source, R.id.comprehensive_rv_news, "field 'comprehensiveRvNews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComprehensiveFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so even this call leaves the binder
        // marked as unbound.
        this.target = null;

        target.comprehensiveRvYayaZhishi = null;
        target.comprehensiveLlRelate = null;
        target.comprehensiveRvRelate = null;
        target.comprehensiveLlShopTip = null;
        target.comprehensiveRvShop = null;
        target.comprehensiveRvDoctor = null;
        target.comprehensiveLlKnowledgeTip = null;
        target.comprehensiveRvKnowledge = null;
        target.comprehensiveRvNews = null;
    }
}
