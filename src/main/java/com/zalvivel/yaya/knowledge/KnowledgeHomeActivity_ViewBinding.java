/*
 * Binds KnowledgeHomeActivity's layout to its view fields and routes taps on fifteen views to the
 * activity's single onViewClicked method. The two-argument constructor looks up each required view
 * under the source root and casts it to the field's declared type. It assigns the result to the
 * target, and for each clickable view it also stores the view in a private field and attaches a
 * debouncing listener. Of those fifteen clickable views, thirteen image views are assigned to
 * target fields; the search box and the classify layout are bound for clicks only. unbind reverses
 * the binding: it nulls the target's fields, detaches each stored listener and drops the stored
 * views, and it may run only once per binder.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.ruffian.library.widget.RImageView;
import com.youth.banner.Banner;

public class KnowledgeHomeActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null here marks the bindings as cleared and is what lets unbind reject
     * a second call.
     */
    private KnowledgeHomeActivity target;

    /**
     * Each view7f field holds one view that received a click listener, so unbind can detach
     * exactly those listeners; views bound only to a field are not stored here.
     */
    private View view7f0902f3;
    private View view7f0902f2;
    private View view7f0902f4;
    private View view7f0902f6;
    private View view7f0902f5;
    private View view7f0902f7;
    private View view7f0902f1;
    private View view7f09030f;
    private View view7f09030e;
    private View view7f090310;
    private View view7f090312;
    private View view7f090311;
    private View view7f090313;
    private View view7f090363;
    private View view7f090378;

    @UiThread
    public KnowledgeHomeActivity_ViewBinding(KnowledgeHomeActivity target) {
        // Uses the window's decor view as the lookup root, so the whole activity window is
        // searched; the activity's content must already be set, or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeHomeActivity_ViewBinding(final KnowledgeHomeActivity target, View source) {
        // Stored before any lookup so the binder always refers to the activity whose fields it
        // fills.
        this.target = target;

        // Reused as scratch for each clickable view so the same reference can be cast, stored and
        // given a listener.
        View view;
        // Lookup and cast happen in one call; a missing id or a view of the wrong class throws
        // here, and the quoted description names the field in the error message.
        target.searchIvBack = Utils.findRequiredViewAsType(source, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
        target.knowledgeLlTopLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_ll_top_layout, "field 'knowledgeLlTopLayout'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.knowledgeLlRmysLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_ll_rmys_layout, "field 'knowledgeLlRmysLayout'", LinearLayout.class);
        // For views with both a field and a handler, the raw view is found first, then cast, so
        // the field, the stored reference and the listener all share one instance.
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_one, "field 'knowledgeHotIvOne' and method 'onViewClicked'");
        target.knowledgeHotIvOne = Utils.castView(view, R.id.knowledge_hot_iv_one, "field 'knowledgeHotIvOne'", RImageView.class);
        view7f0902f3 = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled and re-enabled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fifteen listeners call the same method, so the activity must tell the source
                // apart by p0.getId().
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_two, "field 'knowledgeHotIvTwo' and method 'onViewClicked'");
        target.knowledgeHotIvTwo = Utils.castView(view, R.id.knowledge_hot_iv_two, "field 'knowledgeHotIvTwo'", RImageView.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_three, "field 'knowledgeHotIvThree' and method 'onViewClicked'");
        target.knowledgeHotIvThree = Utils.castView(view, R.id.knowledge_hot_iv_three, "field 'knowledgeHotIvThree'", RImageView.class);
        view7f0902f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_four, "field 'knowledgeHotIvFour' and method 'onViewClicked'");
        target.knowledgeHotIvFour = Utils.castView(view, R.id.knowledge_hot_iv_four, "field 'knowledgeHotIvFour'", RImageView.class);
        view7f0902f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_five, "field 'knowledgeHotIvFive' and method 'onViewClicked'");
        target.knowledgeHotIvFive = Utils.castView(view, R.id.knowledge_hot_iv_five, "field 'knowledgeHotIvFive'", RImageView.class);
        view7f0902f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_six, "field 'knowledgeHotIvSix' and method 'onViewClicked'");
        target.knowledgeHotIvSix = Utils.castView(view, R.id.knowledge_hot_iv_six, "field 'knowledgeHotIvSix'", RImageView.class);
        view7f0902f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_hot_iv_seven, "field 'knowledgeHotIvSeven' and method 'onViewClicked'");
        target.knowledgeHotIvSeven = Utils.castView(view, R.id.knowledge_hot_iv_seven, "field 'knowledgeHotIvSeven'", RImageView.class);
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A layout bound only as a field; it gets no click handling here.
        target.knowledgeLlTjjtLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_ll_tjjt_layout, "field 'knowledgeLlTjjtLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_one, "field 'knowledgeLikeIvOne' and method 'onViewClicked'");
        target.knowledgeLikeIvOne = Utils.castView(view, R.id.knowledge_like_iv_one, "field 'knowledgeLikeIvOne'", RImageView.class);
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_two, "field 'knowledgeLikeIvTwo' and method 'onViewClicked'");
        target.knowledgeLikeIvTwo = Utils.castView(view, R.id.knowledge_like_iv_two, "field 'knowledgeLikeIvTwo'", RImageView.class);
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_three, "field 'knowledgeLikeIvThree' and method 'onViewClicked'");
        target.knowledgeLikeIvThree = Utils.castView(view, R.id.knowledge_like_iv_three, "field 'knowledgeLikeIvThree'", RImageView.class);
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_four, "field 'knowledgeLikeIvFour' and method 'onViewClicked'");
        target.knowledgeLikeIvFour = Utils.castView(view, R.id.knowledge_like_iv_four, "field 'knowledgeLikeIvFour'", RImageView.class);
        view7f090312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_five, "field 'knowledgeLikeIvFive' and method 'onViewClicked'");
        target.knowledgeLikeIvFive = Utils.castView(view, R.id.knowledge_like_iv_five, "field 'knowledgeLikeIvFive'", RImageView.class);
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_like_iv_six, "field 'knowledgeLikeIvSix' and method 'onViewClicked'");
        target.knowledgeLikeIvSix = Utils.castView(view, R.id.knowledge_like_iv_six, "field 'knowledgeLikeIvSix'", RImageView.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list view is bound without a listener; this binder attaches no item click handling.
        target.knowledgeRvKnowledge = Utils.findRequiredViewAsType(source, R.id.knowledge_rv_knowledge, "field 'knowledgeRvKnowledge'", RecyclerView.class);
        // Bound for clicks only: no target field receives this view, so the stored reference is
        // the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.et_search_content, "method 'onViewClicked'");
        view7f090363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also bound for clicks only, and handled the same way as the search box.
        view = Utils.findRequiredView(source, R.id.knowledge_rl_classify, "method 'onViewClicked'");
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so it can still be cleared after the binder's own
        // reference is dropped.
        KnowledgeHomeActivity target = this.target;
        // A second unbind throws IllegalStateException instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any field work, so the binder counts as cleared from this point on.
        this.target = null;

        // After this block every bound field on the activity reads null; code that touches these
        // views after unbind must expect that.
        target.searchIvBack = null;
        target.knowledgeLlTopLayout = null;
        target.tablayout = null;
        target.banner = null;
        target.knowledgeLlRmysLayout = null;
        target.knowledgeHotIvOne = null;
        target.knowledgeHotIvTwo = null;
        target.knowledgeHotIvThree = null;
        target.knowledgeHotIvFour = null;
        target.knowledgeHotIvFive = null;
        target.knowledgeHotIvSix = null;
        target.knowledgeHotIvSeven = null;
        target.knowledgeLlTjjtLayout = null;
        target.knowledgeLikeIvOne = null;
        target.knowledgeLikeIvTwo = null;
        target.knowledgeLikeIvThree = null;
        target.knowledgeLikeIvFour = null;
        target.knowledgeLikeIvFive = null;
        target.knowledgeLikeIvSix = null;
        target.knowledgeRvKnowledge = null;


        // Each listener captures target, so removing it stops the view from keeping the activity
        // reachable; the stored reference is then dropped.
        view7f0902f3.setOnClickListener(null);
        view7f0902f3 = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f0902f6.setOnClickListener(null);
        view7f0902f6 = null;
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
        view7f0902f7.setOnClickListener(null);
        view7f0902f7 = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        // The two click-only views are cleared the same way even though they have no target field.
        view7f090363.setOnClickListener(null);
        view7f090363 = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
    }
}
