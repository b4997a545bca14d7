/*
 * Draws one third-level category entry with its name. The background shows whether it is selected.
 * The entry's text view is registered as a child-click target so GoodsSecondScreenAdapter's
 * child-click listener receives the taps.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 筛选中的商品分类页面
 * 三级Adapter  使用RecyclerView
 */

public class GoodsThirdScreenAdapter extends BaseQuickAdapter<ThirdInfo, BaseViewHolder> {

    public GoodsThirdScreenAdapter(@Nullable List<ThirdInfo> data) {
        super(R.layout.screen_type_third_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThirdInfo item) {
        holder.setText(R.id.screen_type_third_info_tv, item.getCategoryThreeName());
        // The select flag is read at bind time, so the color reflects the flag as of the last time
        // this row was bound.
        if (item.isSelect()){
            holder.setBackgroundColor(R.id.screen_type_third_info_tv, Color.parseColor("#C9DBFF"));
        }else {
            holder.setBackgroundColor(R.id.screen_type_third_info_tv, Color.parseColor("#EEEEEE"));
        }
        holder.addOnClickListener(R.id.screen_type_third_info_tv);
    }
}
