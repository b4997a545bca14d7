/*
 * Shows each body-part entry as a row of the item_symptom_parts layout, loading its image through
 * the app's Utils helper from the getIoc value and setting the name text.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SymptomListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 症状问诊部位
 */
public class SymptomPartsAdapter extends BaseQuickAdapter<SymptomListEntity.DataBean, BaseViewHolder> {


    public SymptomPartsAdapter(@Nullable List<SymptomListEntity.DataBean> data) {
        super(R.layout.item_symptom_parts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymptomListEntity.DataBean item) {

        ImageView imageView = (ImageView) helper.getView(R.id.item_symptom_parts_iv_photo);
        // Image loading uses the adapter's mContext, which BaseQuickAdapter supplies.
        Utils.showImg(mContext,item.getIoc(),imageView);
        helper.setText(R.id.item_symptom_parts_tv_name, item.getName());
    }
}
