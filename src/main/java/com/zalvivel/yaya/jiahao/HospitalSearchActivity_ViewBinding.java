/*
 * Binds the views of HospitalSearchActivity for Butter Knife. The constructor looks up each
 * required view id under a root view and stores it in the activity's fields. It also gives eight
 * views a debounced click listener, and every one of those listeners calls `target.onViewClicked`.
 * Each clickable view is also kept in this class so that `unbind()` can detach its listener later.
 * `unbind()` clears the activity's fields and the listeners, and it may run only once per binding.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance belongs to one activity. It holds the activity until `unbind()` releases it.
 */
public class HospitalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until `unbind()`. `unbind()` uses the null value to detect a
   * second call.
   */
  private HospitalSearchActivity target;

  /**
   * This and the other `...View` fields hold only views that got a click listener, so `unbind()`
   * can remove each listener again.
   */
  private View hospitalTvSearchView;

  private View rlHospitalFilterDepartmentView;

  private View hospitalSearchIvBackView;

  private View rlHospitalFilterAllView;

  private View rlHospitalFilterDiseaseView;

  private View rlHospitalFilterTypeView;

  private View hospitalScreenResetView;

  private View hospitalScreenConfirmView;

  @UiThread
  public HospitalSearchActivity_ViewBinding(HospitalSearchActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found. The layout must already be set, because each lookup below requires its id to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalSearchActivity_ViewBinding(final HospitalSearchActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call. The quoted description names the field in the error that Butter
    // Knife raises when the id is missing or has the wrong type.
    target.hospitalEtSearchContent = Utils.findRequiredViewAsType(source, R.id.hospital_et_search_content, "field 'hospitalEtSearchContent'", EditText.class);
    // This view is both a field and a click target, so it is first fetched untyped, then cast for
    // the field, and the untyped reference is kept for `unbind()`.
    view = Utils.findRequiredView(source, R.id.hospital_tv_search, "field 'hospitalTvSearch' and method 'onViewClicked'");
    target.hospitalTvSearch = Utils.castView(view, R.id.hospital_tv_search, "field 'hospitalTvSearch'", TextView.class);
    hospitalTvSearchView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another one. All
    // eight listeners share `onViewClicked`, so the activity must tell the views apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_hospital_filter_all, "field 'tvHospitalFilterAll'", TextView.class);
    target.ivHospitalFilterAll = Utils.findRequiredViewAsType(source, R.id.iv_hospital_filter_all, "field 'ivHospitalFilterAll'", ImageView.class);
    target.tvHospitalFilterDepartment = Utils.findRequiredViewAsType(source, R.id.tv_hospital_filter_department, "field 'tvHospitalFilterDepartment'", TextView.class);
    target.ivHospitalFilterDepartment = Utils.findRequiredViewAsType(source, R.id.iv_hospital_filter_department, "field 'ivHospitalFilterDepartment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital_filter_department, "field 'rlHospitalFilterDepartment' and method 'onViewClicked'");
    target.rlHospitalFilterDepartment = Utils.castView(view, R.id.rl_hospital_filter_department, "field 'rlHospitalFilterDepartment'", RelativeLayout.class);
    rlHospitalFilterDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalFilterDisease = Utils.findRequiredViewAsType(source, R.id.tv_hospital_filter_disease, "field 'tvHospitalFilterDisease'", TextView.class);
    target.ivHospitalFilterDisease = Utils.findRequiredViewAsType(source, R.id.iv_hospital_filter_disease, "field 'ivHospitalFilterDisease'", ImageView.class);
    target.tvHospitalFilterType = Utils.findRequiredViewAsType(source, R.id.tv_hospital_filter_type, "field 'tvHospitalFilterType'", TextView.class);
    target.ivHospitalFilterType = Utils.findRequiredViewAsType(source, R.id.iv_hospital_filter_type, "field 'ivHospitalFilterType'", ImageView.class);
    target.hospitalRecycler = Utils.findRequiredViewAsType(source, R.id.hospital_recycler, "field 'hospitalRecycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.hospitalScreenRv = Utils.findRequiredViewAsType(source, R.id.hospital_screen_rv, "field 'hospitalScreenRv'", RecyclerView.class);
    target.screenLayoutLlAll = Utils.findRequiredViewAsType(source, R.id.screen_layout_ll_all, "field 'screenLayoutLlAll'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
    // The back button has no field on the activity. Only its raw view is kept, so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.hospital_search_iv_back, "method 'onViewClicked'");
    hospitalSearchIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital_filter_all, "method 'onViewClicked'");
    rlHospitalFilterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital_filter_disease, "method 'onViewClicked'");
    rlHospitalFilterDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital_filter_type, "method 'onViewClicked'");
    rlHospitalFilterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_screen_reset, "method 'onViewClicked'");
    hospitalScreenResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_screen_confirm, "method 'onViewClicked'");
    hospitalScreenConfirmView = view;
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
    // Copied to a local so that the field can be cleared before the activity's fields are reset.
    HospitalSearchActivity target = this.target;
    // A second `unbind()` on the same binding fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalEtSearchContent = null;
    target.hospitalTvSearch = null;
    target.tvHospitalFilterAll = null;
    target.ivHospitalFilterAll = null;
    target.tvHospitalFilterDepartment = null;
    target.ivHospitalFilterDepartment = null;
    target.rlHospitalFilterDepartment = null;
    target.tvHospitalFilterDisease = null;
    target.ivHospitalFilterDisease = null;
    target.tvHospitalFilterType = null;
    target.ivHospitalFilterType = null;
    target.hospitalRecycler = null;
    target.smartRefresh = null;
    target.hospitalScreenRv = null;
    target.screenLayoutLlAll = null;
    target.drawerLayout = null;

    // The anonymous listeners capture `target`. Removing them stops the views from keeping the
    // activity reachable after unbinding.
    hospitalTvSearchView.setOnClickListener(null);
    hospitalTvSearchView = null;
    rlHospitalFilterDepartmentView.setOnClickListener(null);
    rlHospitalFilterDepartmentView = null;
    hospitalSearchIvBackView.setOnClickListener(null);
    hospitalSearchIvBackView = null;
    rlHospitalFilterAllView.setOnClickListener(null);
    rlHospitalFilterAllView = null;
    rlHospitalFilterDiseaseView.setOnClickListener(null);
    rlHospitalFilterDiseaseView = null;
    rlHospitalFilterTypeView.setOnClickListener(null);
    rlHospitalFilterTypeView = null;
    hospitalScreenResetView.setOnClickListener(null);
    hospitalScreenResetView = null;
    hospitalScreenConfirmView.setOnClickListener(null);
    hospitalScreenConfirmView = null;
  }
}
