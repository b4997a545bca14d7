/*
 * Connects a VideoKnowledgeFragment to its inflated views and later disconnects it. The
 * constructor fills four view fields from lookups in source. It then finds four clickable views
 * and gives each a debouncing click listener that forwards to target.onViewClicked, keeping each
 * view in a field so unbind can reach it again. unbind clears the target reference, nulls the four
 * fields and detaches the four listeners; it may run once per binding, and a second call throws
 * IllegalStateException.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoKnowledgeFragment_ViewBinding implements Unbinder {
  private VideoKnowledgeFragment target;

  private View view2131296485;

  private View view2131297064;

  private View view2131297065;

  private View view2131297714;

  @UiThread
  public VideoKnowledgeFragment_ViewBinding(final VideoKnowledgeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source or the view has another type, so a layout missing any of these ids fails at
    // construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
    target.knowledgeScreenRv = Utils.findRequiredViewAsType(source, R.id.knowledge_screen_rv, "field 'knowledgeScreenRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_et_search, "method 'onViewClicked'");
    view2131296485 = view;
    // The debouncing listener drops a click that follows another too quickly; all four listeners
    // pass the clicked view itself, so onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_filter_type, "method 'onViewClicked'");
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_screen_reset, "method 'onViewClicked'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_screen_confirm, "method 'onViewClicked'");
    view2131297064 = view;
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
    // Reading target into a local and nulling the field first means any later unbind call sees
    // null and throws instead of clearing twice.
    VideoKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.drawerLayout = null;
    target.knowledgeScreenRv = null;

    // Each listener is detached because the anonymous listener captures the fragment, so a view
    // that outlived the binding would otherwise keep the fragment reachable.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
  }
}
