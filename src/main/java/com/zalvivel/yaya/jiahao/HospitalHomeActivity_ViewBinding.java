/*
 * Connects HospitalHomeActivity's @BindView fields to views in its layout and clears them again.
 * Each field is looked up by its id under a source view, cast to the declared type and assigned,
 * and unbind nulls the same ten fields and drops the target.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HospitalHomeActivity_ViewBinding implements Unbinder {
    private HospitalHomeActivity target;

    @UiThread
    public HospitalHomeActivity_ViewBinding(HospitalHomeActivity target) {
        // Without an explicit source, lookups start at the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalHomeActivity_ViewBinding(HospitalHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.hospitalInfoIvPhoto = Utils.findRequiredViewAsType(source, R.id.hospital_info_iv_photo, "field 'hospitalInfoIvPhoto'", ImageView.class);
        target.hospitalInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.hospital_info_tv_title, "field 'hospitalInfoTvTitle'", TextView.class);
        target.hospitalInfoTvAddress = Utils.findRequiredViewAsType(source, R.id.hospital_info_tv_address, "field 'hospitalInfoTvAddress'", TextView.class);
        target.hospitalInfoTvFollow = Utils.findRequiredViewAsType(source, R.id.hospital_info_tv_follow, "field 'hospitalInfoTvFollow'", TextView.class);
        target.hospitalInfoRv = Utils.findRequiredViewAsType(source, R.id.hospital_info_rv, "field 'hospitalInfoRv'", RecyclerView.class);
        target.hospitalListTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.hospital_list_tag_flow_layout, "field 'hospitalListTagFlowLayout'", TagFlowLayout.class);
        target.hospitalHomeTvInfo = Utils.findRequiredViewAsType(source, R.id.hospital_home_tv_info, "field 'hospitalHomeTvInfo'", TextView.class);
        target.hospitalHomeRlInfoMore = Utils.findRequiredViewAsType(source, R.id.hospital_home_rl_info_more, "field 'hospitalHomeRlInfoMore'", RelativeLayout.class);
        target.hospitalHomeTvInfoMore = Utils.findRequiredViewAsType(source, R.id.hospital_home_tv_info_more, "field 'hospitalHomeTvInfoMore'", TextView.class);
        target.hospitalHomeIvInfoMore = Utils.findRequiredViewAsType(source, R.id.hospital_home_iv_info_more, "field 'hospitalHomeIvInfoMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalHomeActivity target = this.target;
        // A second unbind is an error rather than a no-op, and clearing target first is what makes
        // that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hospitalInfoIvPhoto = null;
        target.hospitalInfoTvTitle = null;
        target.hospitalInfoTvAddress = null;
        target.hospitalInfoTvFollow = null;
        target.hospitalInfoRv = null;
        target.hospitalListTagFlowLayout = null;
        target.hospitalHomeTvInfo = null;
        target.hospitalHomeRlInfoMore = null;
        target.hospitalHomeTvInfoMore = null;
        target.hospitalHomeIvInfoMore = null;
    }
}
