/*
 * Assigns VoiceSearchActivity's seven bound view fields from its view tree, and sets them back to
 * null in unbind. The one-argument constructor searches the activity's decor view, so it must run
 * after the layout has been set. No listeners are attached here, because the activity registers
 * its own in setListener. unbind may run only once per binding; a second call throws.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceSearchActivity_ViewBinding implements Unbinder {
  private VoiceSearchActivity target;

  @UiThread
  public VoiceSearchActivity_ViewBinding(VoiceSearchActivity target) {
    // Uses the window's decor view as the root, so it finds every view set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSearchActivity_ViewBinding(VoiceSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class. The quoted
    // text names the field in that error.
    target.knowledgeLlSearch = Utils.findRequiredViewAsType(source, R.id.knowledge_ll_search, "field 'knowledgeLlSearch'", LinearLayout.class);
    target.knowledgeSearchIvBack = Utils.findRequiredViewAsType(source, R.id.knowledge_search_iv_back, "field 'knowledgeSearchIvBack'", ImageView.class);
    target.knowledgeEtSearchContent = Utils.findRequiredViewAsType(source, R.id.knowledge_et_search_content, "field 'knowledgeEtSearchContent'", EditText.class);
    target.knowledgeTvSearch = Utils.findRequiredViewAsType(source, R.id.knowledge_tv_search, "field 'knowledgeTvSearch'", TextView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.knowledge_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind call fails at the check above.
    this.target = null;

    // After this, every one of the activity's bound view fields reads null.
    target.knowledgeLlSearch = null;
    target.knowledgeSearchIvBack = null;
    target.knowledgeEtSearchContent = null;
    target.knowledgeTvSearch = null;
    target.historyRv = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
