/*
 * Binds a list of GoodsEntity items into goods rows, filling a cover image, name, price, sales
 * count and merchant name for each.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthyTreasureAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public  HealthyTreasureAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.item_rcv_top_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        // Only the first comma-separated picture is shown; for example "a.jpg,b.jpg" gives
        // cover[0] = "a.jpg".
        String[] cover = item.getPicture().split(",");
        Utils.showImg(mContext, cover[0], ((ImageView) helper.getView(R.id.iv_goods_cover)));
        // Price and sales are formatted with %s, so whatever the getters return is printed as is
        // after the currency sign or the sales label.
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, String.format("￥%s", item.getPrice()))
                .setText(R.id.tv_goods_sales,String.format("销量%s",item.getSales()))
                .setText(R.id.tv_shop_name,item.getMerchantName());

    }
}
