/*
 * Fills each chip in the top strip of the symptom selection screen with a symptom name. It also
 * makes the chip's outer layout clickable, so the activity's child click listener can remove that
 * chip.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SymptomTitleSearchAdapter extends BaseQuickAdapter<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean, BaseViewHolder> {

    public SymptomTitleSearchAdapter(@Nullable List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> data) {
        super(R.layout.item_symptom_title_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean item) {
        helper.setText(R.id.item_symptom_search_tv_name, item.getSymptomName());
        // The click is reported through the adapter's item-child-click callback.
        // SymptomSelectActivity handles it by removing the chip and re-querying.
        helper.addOnClickListener(R.id.item_symptom_search_ll_layout);
    }
}
