/*
 * Fills each row of the item_rcv_shop_list layout from a ShopEntity. It loads the logo, shows the
 * name and one line with sales and review count, and registers the go-to-shop button so its clicks
 * reach the adapter's child-click listener.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopEntity, BaseViewHolder> {
    public ShopListAdapter(@Nullable List<ShopEntity> data) {
        super(R.layout.item_rcv_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEntity item) {
        Utils.showImg(mContext, item.getLogo(), (ImageView) helper.getView(R.id.riv_shop_logo));
        helper.setText(R.id.tv_shop_name, item.getName())
                .setText(R.id.tv_shop_sales, String.format("销量%s | 评价%s", item.getSales(), item.getEvaluateCount()));
        helper.addOnClickListener(R.id.tv_goto_shop);
    }
}
