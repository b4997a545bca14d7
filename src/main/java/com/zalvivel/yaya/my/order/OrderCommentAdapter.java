/*
 * Binds each `GoodsCommentEntity` into an `item_rcv_order_comment_list` row, showing its
 * modification time and its evaluation text.
 */
package com.zalvivel.yaya.my.order;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.GoodsCommentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderCommentAdapter extends BaseQuickAdapter<GoodsCommentEntity, BaseViewHolder> {

    public OrderCommentAdapter(@Nullable List<GoodsCommentEntity> data) {
        // The row layout is fixed here, and `convert` runs once per visible row.
        super(R.layout.item_rcv_order_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentEntity item) {

        helper.setText(R.id.tv_order_comment_time, item.getGmtModified())
                .setText(R.id.tv_order_comment_content, item.getEvaluateContent());

    }
}
