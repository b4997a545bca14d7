/*
 * Shows each top-level category as a row in item_classify_first with its name. The row's look
 * follows the item's select flag: white background with primary-colored text for the selected row,
 * base background with black text for the rest.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyFirstAdapter extends BaseQuickAdapter<FirstInfo, BaseViewHolder> {

    public ClassifyFirstAdapter(@Nullable List<FirstInfo> data) {
        super(R.layout.item_classify_first, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FirstInfo item) {
        RelativeLayout layout = helper.getView(R.id.classify_list_rl_layout);
        TextView tv_type = helper.getView(R.id.classify_list_tv_type);
        // BaseViewHolder.setGone treats true as visible, so the classify_list_view indicator
        // appears only on the selected row and is gone on the others. Both branches set every
        // styled property, so recycled rows never keep the previous item's style.
        helper.setText(R.id.classify_list_tv_type, item.getCategoryName());
        if (item.isSelect()) {
            layout.setBackgroundColor(Color.WHITE);
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setGone(R.id.classify_list_view, true);
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_common_base_bg_color));
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setGone(R.id.classify_list_view, false);
        }

    }


}
