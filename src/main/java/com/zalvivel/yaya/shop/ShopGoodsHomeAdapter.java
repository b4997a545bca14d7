/*
 * Binds product rows for a list built on the item_rcv_top_goods_list layout. Each row shows the
 * cover image, name, "￥"-prefixed price and sales count, and always hides the shop name.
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

public class ShopGoodsHomeAdapter extends BaseQuickAdapter<GoodsEntity,BaseViewHolder>{

    public ShopGoodsHomeAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.item_rcv_top_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        GoodsEntity goods = item;
        // Only the first comma-separated picture is loaded as the cover. For example "a.jpg,b.jpg"
        // shows a.jpg.
        Utils.showImg(mContext, goods.getPicture().split(",")[0],
                (ImageView) helper.getView(R.id.iv_goods_cover));

        helper.setText(R.id.tv_goods_name, goods.getName())
                .setText(R.id.tv_goods_price,String.format("￥%s",goods.getPrice()))
                .setText(R.id.tv_goods_sales,String.format("销量%s",goods.getSales()))
                .setGone(R.id.tv_shop_name,false);
    }
}
