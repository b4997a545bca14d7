/*
 * Binds the five views of ClassifyListActivity's layout into its fields through ButterKnife. Every
 * lookup is required and typed, so a missing id or a wrong view class throws
 * IllegalStateException. No listeners are attached here. unbind clears the five fields and can run
 * only once.
 */
package com.zalvivel.yaya.shop;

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

public class ClassifyListActivity_ViewBinding implements Unbinder {
    private ClassifyListActivity target;

    @UiThread
    public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
        // Searches the window's decor view, which needs the content view to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
        this.target = target;

        target.classifyRvFirstType = Utils.findRequiredViewAsType(source, R.id.classify_rv_first_type, "field 'classifyRvFirstType'", RecyclerView.class);
        target.classifyRvSecondThirdType = Utils.findRequiredViewAsType(source, R.id.classify_rv_second_third_type, "field 'classifyRvSecondThirdType'", RecyclerView.class);
        target.searchIvBack = Utils.findRequiredViewAsType(source, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyListActivity target = this.target;
        // A null target means unbind already ran. The field is cleared before the activity's
        // fields are nulled, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyRvFirstType = null;
        target.classifyRvSecondThirdType = null;
        target.searchIvBack = null;
        target.etSearchContent = null;
        target.tvSearch = null;
    }
}
