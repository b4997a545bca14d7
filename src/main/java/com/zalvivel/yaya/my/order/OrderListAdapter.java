/*
 * Binds each Order to one row of the order list, showing a product photo, the shop and goods text,
 * and a pair of action buttons plus a status label chosen by the order's status string. Rows whose
 * order or product info is null are blanked instead. Tapping the shop area opens that shop's goods
 * page. Taps on the two buttons are only registered here and reach whatever child-click listener
 * the adapter's owner sets.
 */
package com.zalvivel.yaya.my.order;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.Product;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.shop.ShopGoodsHomepageActivity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Passes the row layout and list to BaseQuickAdapter, which inflates item_rcv_order_list for
     * each row.
     */
    public OrderListAdapter(@Nullable List<Order> data) {
        super(R.layout.item_rcv_order_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Order item) {
        // Rows with no item or no product info have their views cleared and return at once.
        if (item == null||item.getPorderInfoEntity() == null){
            helper
                    .setText(R.id.tv_shop_name, "")
                    .setText(R.id.tv_goods_name, "")
                    .setText(R.id.tv_goods_price, "")
                    .setText(R.id.tv_goods_unit, "")
                    .setGone(R.id.tv_btn_left, false)
                    .setGone(R.id.tv_btn_right, false)
                    .setGone(R.id.tv_order_status, false);
            ((ImageView) helper.getView(R.id.iv_goods_image)).setImageDrawable(null);
            // Removing the shop listener stops a reused row from still opening the shop of the
            // order it showed before.
            helper.getView(R.id.ll_go_shop).setOnClickListener(null);
            return ;
        }
        final Product porderInfoEntity = item.getPorderInfoEntity();
        // Only the first entry of the comma-separated photo field is shown, e.g. "a.jpg,b.jpg"
        // gives "a.jpg"; a value with no comma is used whole.
        Utils.showImg(mContext,porderInfoEntity.getProductPhoto().split(",")[0], (ImageView) helper.getView(R.id.iv_goods_image));
        // Price and unit text are built with String.format, e.g. a pay amount of 12.5 gives
        // "￥12.5"; spec and quantity fill the two %s slots in that order.
        helper
                .setText(R.id.tv_shop_name, item.getMerchantName())
                .setText(R.id.tv_goods_name, porderInfoEntity.getProductName())
                .setText(R.id.tv_goods_price, String.format("￥%s", porderInfoEntity.getPayAmount()))
                .setText(R.id.tv_goods_unit, String.format("数量(%s) %s", porderInfoEntity.getSpec(), porderInfoEntity.getQuantity()));
        /*  订单状态（0：未付款 1：已付款，2：已发货，3： 已申请退款，4：退款完成，5：订单完成）   */
        switch (item.getStatus()) {
            // In these setGone calls the boolean means visible: true shows the view and false sets
            // it to GONE. Statuses 0 and 5 show both buttons and hide the status label.
            case "0":
                helper
                        .setText(R.id.tv_btn_left, "取消")
                        .setText(R.id.tv_btn_right,"付款");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, true)
                        .setGone(R.id.tv_order_status, false);
                break;
            // Statuses 1 to 4 show only the left button and the status label; the right button's
            // text is left unset because that button is hidden.
            case "1":
                helper
                        .setText(R.id.tv_btn_left, "再次购买")
                        .setText(R.id.tv_order_status,"已付款");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, false)
                        .setGone(R.id.tv_order_status,true);
                break;
            case "2":
                helper
                        .setText(R.id.tv_btn_left, "再次购买")
                        .setText(R.id.tv_order_status,"已发货");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, false)
                        .setGone(R.id.tv_order_status,true);
                break;
            case "3":
                helper
                        .setText(R.id.tv_btn_left, "再次购买")
                        .setText(R.id.tv_order_status,"申请退款中");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, false)
                        .setGone(R.id.tv_order_status,true);
                break;
            case "4":
                helper
                        .setText(R.id.tv_btn_left, "再次购买")
                        .setText(R.id.tv_order_status,"已退款");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, false)
                        .setGone(R.id.tv_order_status,true);
                break;
            case "5":
                helper
                        .setText(R.id.tv_btn_left, "删除")
                        .setText(R.id.tv_btn_right,"评价");
                helper
                        .setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_right, true)
                        .setGone(R.id.tv_order_status, false);
                break;
            // An unmatched status changes no button text or visibility, so the row keeps whatever
            // those views held from its previous binding.
            default:
                break;
        }
        helper.getView(R.id.ll_go_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopEntity shopEntity = new ShopEntity();
                shopEntity.setId(item.getMerchantId());
                // mContext is cast to Activity, so the adapter must be created with an Activity
                // context; only the merchant id is set on the ShopEntity passed under the "shop"
                // key.
                Utils.gotoActivity((Activity) mContext, ShopGoodsHomepageActivity.class,false,"shop",shopEntity);
            }
        });
        // Registering both buttons routes their taps to the adapter's item-child click listener,
        // where the owner decides what each label does.
        helper.addOnClickListener(R.id.tv_btn_left).addOnClickListener(R.id.tv_btn_right);
    }


}
