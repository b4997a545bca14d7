/*
 * Shows second-level categories as filter chips, colouring each one by the item's own selected
 * flag and reporting taps on the chip text as child clicks. Selection state lives in the
 * SecondInfo items, so the caller flips isSelect and refreshes the row to change a chip's colour.
 */
package com.zalvivel.yaya.knowledge;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 知识自选筛选adapter
 */
public class KnowledgeSecondScreenAdapter extends BaseQuickAdapter<SecondInfo, BaseViewHolder> {
    public KnowledgeSecondScreenAdapter(@Nullable List<SecondInfo> data) {
        super(R.layout.screen_type_third_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondInfo item) {
        helper.setText(R.id.screen_type_third_info_tv,item.getCategoryTwoName());
        // Selected chips get the light blue background and the rest the light grey one; each row
        // sets one of the two, so a recycled view never keeps an old colour.
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.screen_type_third_info_tv, Color.parseColor("#C9DBFF"));
        }else {
            helper.setBackgroundColor(R.id.screen_type_third_info_tv, Color.parseColor("#EEEEEE"));
        }
        // Registers the text as a child view, so its taps reach the adapter's child-click listener
        // rather than the item-click listener.
        helper.addOnClickListener(R.id.screen_type_third_info_tv);
    }
}
