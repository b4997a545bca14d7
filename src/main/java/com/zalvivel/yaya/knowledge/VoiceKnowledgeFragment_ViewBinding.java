/*
 * Connects views in a VoiceKnowledgeFragment layout to the fragment's fields, and routes clicks on
 * four views to the fragment's single onViewClicked handler. The constructor looks up every view
 * under source by id. It keeps its own references to the four clickable views so that unbind can
 * later detach their listeners. unbind clears the fields and listeners and may run only once per
 * binding; a second call throws.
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

public class VoiceKnowledgeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is how a later unbind call
   * knows the bindings are already cleared.
   */
  private VoiceKnowledgeFragment target;

  /**
   * This view and the three click views below are held only so that unbind can remove their
   * listeners.
   */
  private View clEtSearchView;

  private View rlGoodsFilterTypeView;

  private View knowledgeScreenResetView;

  private View knowledgeScreenConfirmView;

  @UiThread
  public VoiceKnowledgeFragment_ViewBinding(final VoiceKnowledgeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
    target.knowledgeScreenRv = Utils.findRequiredViewAsType(source, R.id.knowledge_screen_rv, "field 'knowledgeScreenRv'", RecyclerView.class);
    View view;
    // All four clickable views call the same onViewClicked with the clicked view, so the fragment
    // tells them apart by that view. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.cl_et_search, "method 'onViewClicked'");
    clEtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_filter_type, "method 'onViewClicked'");
    rlGoodsFilterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_screen_reset, "method 'onViewClicked'");
    knowledgeScreenResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_screen_confirm, "method 'onViewClicked'");
    knowledgeScreenConfirmView = view;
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
    VoiceKnowledgeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the cleanup below, so a repeated unbind call fails at the check
    // above instead of clearing fields twice.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.drawerLayout = null;
    target.knowledgeScreenRv = null;

    // Removing each listener drops the anonymous listener, which holds a reference to target, from
    // the view.
    clEtSearchView.setOnClickListener(null);
    clEtSearchView = null;
    rlGoodsFilterTypeView.setOnClickListener(null);
    rlGoodsFilterTypeView = null;
    knowledgeScreenResetView.setOnClickListener(null);
    knowledgeScreenResetView = null;
    knowledgeScreenConfirmView.setOnClickListener(null);
    knowledgeScreenConfirmView = null;
  }
}
