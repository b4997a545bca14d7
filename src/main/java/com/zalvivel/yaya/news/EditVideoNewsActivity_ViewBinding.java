/*
 * Butter Knife binding for EditVideoNewsActivity: the constructor finds the four @BindView views
 * by id under the given root and assigns them to the activity's fields, and a missing or wrongly
 * typed view throws at bind time. unbind clears those fields once.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class EditVideoNewsActivity_ViewBinding implements Unbinder {
    private EditVideoNewsActivity target;

    @UiThread
    public EditVideoNewsActivity_ViewBinding(EditVideoNewsActivity target) {
        // With no root given, the activity window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditVideoNewsActivity_ViewBinding(EditVideoNewsActivity target, View source) {
        this.target = target;

        target.ivNewsCover = Utils.findRequiredViewAsType(source, R.id.iv_news_cover, "field 'ivNewsCover'", ImageView.class);
        target.uploadCover = Utils.findRequiredViewAsType(source, R.id.upload_cover, "field 'uploadCover'", LinearLayout.class);
        target.addEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.add_et_news_title, "field 'addEtNewsTitle'", AppCompatEditText.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", ImageShowPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditVideoNewsActivity target = this.target;
        // A second unbind throws instead of failing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewsCover = null;
        target.uploadCover = null;
        target.addEtNewsTitle = null;
        target.pickerView = null;
    }
}
