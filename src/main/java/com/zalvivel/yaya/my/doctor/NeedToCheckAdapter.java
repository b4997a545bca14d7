/*
 * Fills each row of a list from an ExaminationEntity.ListBean by showing its name and its price
 * with two decimals followed by 元, and marking the row selected when the item is checked.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.doctor.entity.ExaminationEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NeedToCheckAdapter extends BaseQuickAdapter<ExaminationEntity.ListBean, BaseViewHolder> {

    /**
     * Every row inflates item_need_to_check, and the list passed in may be null.
     */
    public NeedToCheckAdapter(@Nullable List<ExaminationEntity.ListBean> data) {
        super(R.layout.item_need_to_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationEntity.ListBean item) {
        helper.setText(R.id.item_check_tv_name, item.getName())
                .setText(R.id.item_check_tv_price, String.format("%s元", Utils.keep2DecimalDigits(item.getPrice())));
        // A checked row shows as selected.
        helper.itemView.setSelected(item.isChecked());
    }
}
