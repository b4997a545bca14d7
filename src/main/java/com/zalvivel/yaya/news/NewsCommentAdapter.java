/*
 * Binds a comment row with its author, text and time, plus an optional reply block when the
 * comment has a reply entity. isType switches the reply button on or off, and delete controls
 * appear only where the current account id matches the comment's or reply's user id.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<CommentListEntity.PageBean.RecordsBean, BaseViewHolder> {

    /**
     * convert calls isType.equals, so setIsType must run before the first row binds or a
     * NullPointerException follows.
     */
    private String isType;
    public NewsCommentAdapter(@Nullable List<CommentListEntity.PageBean.RecordsBean> data) {
        super(R.layout.layout_news_comment_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.PageBean.RecordsBean item) {
        Utils.showUserHead(mContext,(ImageView) helper.getView(R.id.iv_comment_avatar),
                item.getUsAccountEntity()==null?"":item.getUsAccountEntity().getSPhoto());

        helper.setText(R.id.tv_comment_name,item.getUsAccountEntity()==null?"":item.getUsAccountEntity().getSname())
                .setText(R.id.tv_comment_content,item.getContent())
                .setText(R.id.tv_comment_time,item.getTime());

        helper.addOnClickListener(R.id.tv_comment_reply).addOnClickListener(R.id.iv_comment_avatar);

        // Without a reply the whole reply block is hidden; with one, its photo, name, content and
        // time are filled, using empty strings for a missing account.
        if(item.getReplyEntity()==null) {
            helper.setGone(R.id.layout_comment_reply, false);
        } else {
            Utils.showUserHead(mContext,(ImageView) helper.getView(R.id.iv_comment_reply_avatar),
                    item.getReplyEntity().getUsAccountEntity()==null?"":item.getReplyEntity().getUsAccountEntity().getSPhoto());
            helper.setGone(R.id.layout_comment_reply, true);
            helper.setText(R.id.tv_comment_reply_name,item.getReplyEntity().getUsAccountEntity() == null ? "" : item.getReplyEntity().getUsAccountEntity().getSname())
                    .setText(R.id.tv_comment_reply_content, item.getReplyEntity().getContent())
                    .setText(R.id.tv_comment_reply_time, item.getReplyEntity().getTime());

           // Only the reply's own user sees the reply delete button; getUserAccountId must return
           // non-null for this equals call.
           if(CommonUtils.getUserAccountId().equals(item.getReplyEntity().getReplyUserid())){
                helper.setGone(R.id.tv_comment_reply_delete,true);
            } else{
               helper.setGone(R.id.tv_comment_reply_delete,false);
            }
        }

        //显示回复按钮
        if(isType.equals("0")){
            // With isType 0 the reply button shows only while the comment has no reply yet.
            if(item.getReplyEntity()==null) {
                helper.setGone(R.id.tv_comment_reply, true);
            } else {
                helper.setGone(R.id.tv_comment_reply, false);
            }
        } else{
            //关闭回复标签功能
            helper.setGone(R.id.iv_comment_delete, false).setGone(R.id.tv_comment_reply, false).setGone(R.id.tv_comment_reply_delete, false);

        }

        //设置删除标签
        if(CommonUtils.getUserAccountId().equals(item.getCommentUserid())){
            // Evaluated after the isType block, so this author check sets the final visibility of
            // iv_comment_delete for every isType.
            helper.setGone(R.id.iv_comment_delete,true);
        } else{
            helper.setGone(R.id.iv_comment_delete,false);
        }

        // tv_comment_reply and iv_comment_avatar were registered above as well; together these
        // reach the host's child-click listener.
        helper.addOnClickListener(R.id.tv_comment_reply_delete)
                .addOnClickListener(R.id.iv_comment_delete)
                .addOnClickListener(R.id.iv_comment_avatar)
                .addOnClickListener(R.id.iv_comment_reply_avatar);
    }

    public String getIsType() {
        return isType;
    }

    /**
     * Expected values: 0 enables reply controls; any other string hides the reply button and the
     * reply delete button.
     */
    public void setIsType(String isType) {
        this.isType = isType;
    }
}
