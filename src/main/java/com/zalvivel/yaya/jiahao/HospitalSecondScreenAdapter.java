/*
 * List adapter for `HospitalScrrenData` items. Each row shows the item's name, and its background
 * depends on `isSelect()`, so a changed flag shows up the next time the row is bound. Taps on the
 * text are reported as child clicks.
 */
package com.zalvivel.yaya.jiahao;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.HospitalScrrenData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HospitalSecondScreenAdapter extends BaseQuickAdapter<HospitalScrrenData, BaseViewHolder> {

    public HospitalSecondScreenAdapter(@Nullable List<HospitalScrrenData> data) {
        super(R.layout.screen_type_third_info,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalScrrenData item) {

        helper.setText(R.id.screen_type_third_info_tv,item.getName());

        // Both branches set a color because row holders are reused. Without the else branch, a
        // recycled row would keep the earlier item's highlight.
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.screen_type_third_info_tv, Color.parseColor("#C9DBFF"));
        }else {
            helper.setBackgroundColor(R.id.screen_type_third_info_tv,Color.parseColor("#EEEEEE"));
        }
        // Registers the text view for the adapter's item-child click callback, not the whole-row
        // item click.
        helper.addOnClickListener(R.id.screen_type_third_info_tv);

    }
}
