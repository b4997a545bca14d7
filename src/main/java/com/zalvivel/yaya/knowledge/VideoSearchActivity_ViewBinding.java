/*
 * Binds the five view fields of a VideoSearchActivity to views found by id and sets them back to
 * null on unbind. No listeners are attached here; the activity attaches its own in setListener.
 * unbind may run once, and a second call throws IllegalStateException.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // The one-argument form searches from the window's decor view, so the ids may sit anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws naming the quoted field when the id is missing from source or the view
    // has another type.
    target.knowledgeSearchIvBack = Utils.findRequiredViewAsType(source, R.id.knowledge_search_iv_back, "field 'knowledgeSearchIvBack'", ImageView.class);
    target.knowledgeEtSearchContent = Utils.findRequiredViewAsType(source, R.id.knowledge_et_search_content, "field 'knowledgeEtSearchContent'", EditText.class);
    target.knowledgeTvSearch = Utils.findRequiredViewAsType(source, R.id.knowledge_tv_search, "field 'knowledgeTvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.knowledge_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowledgeSearchIvBack = null;
    target.knowledgeEtSearchContent = null;
    target.knowledgeTvSearch = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
