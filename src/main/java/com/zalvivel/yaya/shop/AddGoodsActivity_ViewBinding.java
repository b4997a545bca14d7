/*
 * Binds AddGoodsActivity's annotated view fields to views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup requires a view with that id and the expected type, so a layout that lacks an
 * id or uses another view class fails at bind time, with the field name in the message.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class AddGoodsActivity_ViewBinding implements Unbinder {
    private AddGoodsActivity target;

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
        this.target = target;

        target.goodsTvType = Utils.findRequiredViewAsType(source, R.id.goods_tv_type, "field 'goodsTvType'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", EditText.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", EditText.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", EditText.class);
        target.pickerViewGoods = Utils.findRequiredViewAsType(source, R.id.picker_view_goods, "field 'pickerViewGoods'", ImageShowPickerView.class);
        target.etGoodsDetailsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_details_content, "field 'etGoodsDetailsContent'", EditText.class);
        target.pickerViewDetails = Utils.findRequiredViewAsType(source, R.id.picker_view_details, "field 'pickerViewDetails'", ImageShowPickerView.class);
        target.tvGoodsSave = Utils.findRequiredViewAsType(source, R.id.tv_goods_save, "field 'tvGoodsSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once; a second call finds target null and throws.
        AddGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeat call fails at the null check without
        // touching the activity.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views after unbind.
        target.goodsTvType = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsUnit = null;
        target.pickerViewGoods = null;
        target.etGoodsDetailsContent = null;
        target.pickerViewDetails = null;
        target.tvGoodsSave = null;
    }
}
