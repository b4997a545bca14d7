/*
 * Binds one product comment per row: the commenter's avatar, the user name after it passes through
 * Utils.hidePhoneMiddleNumber, the time text and the comment content, all taken directly from the
 * entity.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.GoodsCommentEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter <GoodsCommentEntity, BaseViewHolder>{

    public GoodsCommentAdapter(@Nullable List<GoodsCommentEntity> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentEntity item) {
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_comment_avatar), item.getUserPhoto());
        helper.setText(R.id.item_comment_mobile, Utils.hidePhoneMiddleNumber(item.getUserName()))
                .setText(R.id.item_comment_date, item.getTime())
                .setText(R.id.item_comment_content, item.getEvaluateContent());
    }
}
