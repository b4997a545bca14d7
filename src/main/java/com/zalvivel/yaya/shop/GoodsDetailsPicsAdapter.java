/*
 * Shows one description picture per row, loading each URL string into the row's ImageView with
 * fit-center scaling through Utils.showImgFitCenter.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDetailsPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsDetailsPicsAdapter(@Nullable List<String> data) {
        super(R.layout.item_rcv_goods_pics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Utils.showImgFitCenter(mContext, item, (ImageView) helper.getView(R.id.iv_goods_details_pics));
    }
}
