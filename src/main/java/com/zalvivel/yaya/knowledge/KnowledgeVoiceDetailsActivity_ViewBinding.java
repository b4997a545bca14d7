/*
 * Binds the list and refresh layout of the knowledge audio detail screen to fields of
 * KnowledgeVoiceDetailsActivity, looking each up by id under the source view. unbind nulls both
 * fields once, and a second call throws IllegalStateException.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 知识音频详情
 */
public class KnowledgeVoiceDetailsActivity_ViewBinding implements Unbinder {
    private KnowledgeVoiceDetailsActivity target;

    @UiThread
    public KnowledgeVoiceDetailsActivity_ViewBinding(KnowledgeVoiceDetailsActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeVoiceDetailsActivity_ViewBinding(KnowledgeVoiceDetailsActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is of another type; the quoted text names the
        // field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeVoiceDetailsActivity target = this.target;
        // The null target marks bindings that were already cleared, which makes unbind a one-time
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
