/*
 * Shows each related record as one row of the item_relate layout, putting only its title into the
 * relate_tv_info text view.
 */
package com.zalvivel.yaya.home.search;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.WikiListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelateAdapter extends BaseQuickAdapter<WikiListEntity.RelevantRecordsBean, BaseViewHolder> {
    public RelateAdapter(@Nullable List<WikiListEntity.RelevantRecordsBean> data) {
        super(R.layout.item_relate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WikiListEntity.RelevantRecordsBean item) {
        // Rows are recycled, so the title is set on every bind to replace the text of the row
        // shown before.
        holder.setText(R.id.relate_tv_info, item.getTitle());
    }
}
