/*
 * Binds one order per row of the delivery list: the first product image, modification time,
 * product name, price, spec and quantity, plus a "发货" (ship) button. The button's bottom bar is
 * shown only for orders with status "1". The button is a child-click target for the hosting
 * screen.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.Product;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDeliverListAdapter extends BaseQuickAdapter <Order, BaseViewHolder>{

    public GoodsDeliverListAdapter(@Nullable List<Order> data) {
        super(R.layout.item_rvc_deliver_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order entity) {
        // Every displayed field except the time and status comes from this product object, which
        // must be non-null.
        Product porderInfoEntity = entity.getPorderInfoEntity();
        // The photo field may hold several comma-separated URLs; only the first is loaded. For
        // example, "a.jpg,b.jpg" loads "a.jpg", and a value with no comma is used whole.
        Utils.showImg(mContext, porderInfoEntity.getProductPhoto().split(",")[0],(ImageView) helper.getView(R.id.iv_goods_image));

        helper.setText(R.id.tv_goods_time, entity.getGmtModified())
                .setText(R.id.tv_goods_name, porderInfoEntity.getProductName())
                .setText(R.id.tv_goods_price, String.format("￥%s", porderInfoEntity.getPayAmount()))
                .setText(R.id.tv_goods_unit, String.format("数量(%s) %s", porderInfoEntity.getSpec(), porderInfoEntity.getQuantity()))
                .setText(R.id.tv_btn_right, "发货");
        // Calls equals on the status itself, so the status must not be null. setGone with true
        // shows the bar; any other status value hides it.
        if (entity.getStatus().equals("1")) {
            helper.setGone(R.id.cl_deliver_order_bottom_layout, true);
        } else {
            helper.setGone(R.id.cl_deliver_order_bottom_layout, false);
        }
        helper.addOnClickListener(R.id.tv_btn_right);
    }
}
