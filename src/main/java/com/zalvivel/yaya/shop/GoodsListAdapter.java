/*
 * Binds each GoodsEntity to a goods-list row, filling the image, time, name, price and unit. It
 * then sets the status label and chooses which action buttons are visible, matching the buttons
 * the activity's child-click switch handles for each status. Every action view is registered as a
 * child-click target so those clicks reach the activity.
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

/**
 * @desc 商品列表Adapter
 */

public class GoodsListAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.item_rvc_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {

        // 显示商品图片
        Utils.showImg(mContext, item.getPicture().split(",")[0], (ImageView) helper.getView(R.id.iv_goods_image));

        // 通用条目初始化
        helper.setText(R.id.tv_goods_time, item.getTime())
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, String.format("￥%s", item.getPrice()))
                .setText(R.id.tv_goods_unit, String.format("单位(%s)", item.getSpec()));

        // 0.待审核；1.已通过；2.已下架；3.已驳回
        switch (item.getExamineStatus()) {
            // In this adapter, setGone(id, true) makes the view visible and false hides it. A
            // pending item shows only the right button, labelled for delete.
            case "0":
                helper.setText(R.id.tv_goods_status, "审核中").setText(R.id.tv_btn_right, "删除");
                helper.setGone(R.id.tv_btn_right, true)
                        .setGone(R.id.tv_btn_left, false)
                        .setGone(R.id.tv_btn_down, false)
                        .setGone(R.id.iv_set_homepage_recommend, false)
                        .setGone(R.id.tv_set_homepage_recommend, false);
                break;
            case "1":
                // A selling item gets a delist button plus the home-page recommend icon and text.
                helper.setText(R.id.tv_goods_status, "销售中").setText(R.id.tv_btn_right, "下架");
                helper.setGone(R.id.tv_btn_right, true).setGone(R.id.tv_btn_left, false)
                        .setGone(R.id.tv_btn_down, false)
                        .setGone(R.id.iv_set_homepage_recommend, true)
                        .setGone(R.id.tv_set_homepage_recommend, true);
                break;
            case "2":
                // Status "2" is the only case that shows the third (down) button, used to put the
                // item back on sale.
                helper.setText(R.id.tv_goods_status, "已下架").setText(R.id.tv_btn_right, "删除").setText(R.id.tv_btn_left, "编辑").setText(R.id.tv_btn_down, "上架");
                helper.setGone(R.id.tv_btn_right, true).setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_down, true)
                        .setGone(R.id.iv_set_homepage_recommend, false)
                        .setGone(R.id.tv_set_homepage_recommend, false);
                break;
            case "3":
                helper.setText(R.id.tv_goods_status, "已驳回").setText(R.id.tv_btn_right, "删除").setText(R.id.tv_btn_left, "编辑");
                helper.setGone(R.id.tv_btn_right, true).setGone(R.id.tv_btn_left, true)
                        .setGone(R.id.tv_btn_down, false)
                        .setGone(R.id.iv_set_homepage_recommend, false)
                        .setGone(R.id.tv_set_homepage_recommend, false);
                break;
            // An unknown status sets no label or visibility, so the row keeps whatever a
            // previously bound item left in its recycled views.
            default:
                break;
        }

        // The recommend icon is set for every status, even where it is hidden. "1" shows the
        // selected image and any other value shows the unchecked one.
        if (item.getFirstCommodity().equals("1")) {
            helper.setImageResource(R.id.iv_set_homepage_recommend, R.drawable.selection);
        } else {
            helper.setImageResource(R.id.iv_set_homepage_recommend, R.drawable.unchecked);
        }

        // These ids must match the ones checked in GoodsListActivity's child-click switch, or taps
        // on them are not delivered there.
        helper.addOnClickListener(R.id.tv_btn_right).addOnClickListener(R.id.tv_btn_left)
                .addOnClickListener(R.id.tv_btn_down)
                .addOnClickListener(R.id.iv_set_homepage_recommend)
                .addOnClickListener(R.id.tv_set_homepage_recommend);

    }
}
