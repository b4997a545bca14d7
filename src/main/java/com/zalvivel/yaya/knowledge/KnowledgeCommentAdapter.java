/*
 * Fills each comment row from one record: the author's avatar and name, the comment text and its
 * time.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KnowledgeCommentAdapter extends BaseQuickAdapter<CommentListEntity.PageBean.RecordsBean, BaseViewHolder> {


    public KnowledgeCommentAdapter(@Nullable List<CommentListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_know_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.PageBean.RecordsBean item) {
        // When the record has no account entity, an empty string is passed in place of the photo
        // and the name, so rows with no author still bind.
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.iv_comment_avatar),
                item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSPhoto());
        helper.setText(R.id.tv_comment_name, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSname())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getTime());

        // Registers the avatar as a child view, so taps on it reach whatever item child click
        // listener the owner of this adapter sets.
        helper.addOnClickListener(R.id.iv_comment_avatar);
    }
}
