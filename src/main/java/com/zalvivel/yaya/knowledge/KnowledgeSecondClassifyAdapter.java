/*
 * Shows the second-level category names of the knowledge self-selection screen, one text per row,
 * taken from each item's getCategoryTwoName.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 知识自选二级目录adapter
 */
public class KnowledgeSecondClassifyAdapter extends BaseQuickAdapter<SecondInfo, BaseViewHolder> {
    public KnowledgeSecondClassifyAdapter(@Nullable List<SecondInfo> data) {
        super(R.layout.item_knowledge_second_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondInfo item) {
        // Only the name is bound; any click handling is attached by whoever sets this adapter's
        // listeners.
        helper.setText(R.id.item_knowledge_second_classify_tv_name,item.getCategoryTwoName());
    }
}
