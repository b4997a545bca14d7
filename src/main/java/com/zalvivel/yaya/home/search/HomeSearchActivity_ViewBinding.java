/*
 * Connects the seven view fields of HomeSearchActivity to their views by resource id and later
 * clears them. Each lookup fails if its id is missing or the view has a different type, so the
 * layout must contain all seven views with these types. unbind() can run once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.zalvivel.yaya.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Uses the whole window as the search root, so views anywhere in the activity's content
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // of the wrong type.
        target.homeLlSearch = Utils.findRequiredViewAsType(source, R.id.home_ll_search, "field 'homeLlSearch'", LinearLayout.class);
        target.homeSearchIvBack = Utils.findRequiredViewAsType(source, R.id.home_search_iv_back, "field 'homeSearchIvBack'", ImageView.class);
        target.homeEtSearchContent = Utils.findRequiredViewAsType(source, R.id.home_et_search_content, "field 'homeEtSearchContent'", EditText.class);
        target.homeTvSearch = Utils.findRequiredViewAsType(source, R.id.home_tv_search, "field 'homeTvSearch'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity; any later use of them throws
        // NullPointerException.
        target.homeLlSearch = null;
        target.homeSearchIvBack = null;
        target.homeEtSearchContent = null;
        target.homeTvSearch = null;
        target.tabLayout = null;
        target.historyRv = null;
        target.viewPager = null;
    }
}
