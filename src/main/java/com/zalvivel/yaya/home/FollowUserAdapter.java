/*
 * Binds each followed-person record to one row of the item_follow_user layout: avatar, name and a
 * follow button whose label shows the follow state. Taps on the button and the avatar are not
 * handled here; they are registered as child clicks so the adapter's owner reacts to them.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关注问诊人
 */
public class FollowUserAdapter extends BaseQuickAdapter<AttentionsEntity, BaseViewHolder> {

    public FollowUserAdapter(@Nullable List<AttentionsEntity> data) {
        super(R.layout.item_follow_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionsEntity item) {

        // A record without account data still renders, with an empty photo path and an empty name,
        // instead of dereferencing null.
        Utils.showUserHead(mContext, ((ImageView) helper.getView(R.id.item_follow_user_iv_avatar)), item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSPhoto());
        helper.setText(R.id.item_follow_user_tv_name, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSname());


        if (item.isFollowed()) {
            helper.setText(R.id.item_follow_user_tv_follow, String.format("%s", "已关注"));
        } else {
            helper.setText(R.id.item_follow_user_tv_follow, String.format("%s %s", "+", "关注"));
        }
        helper.addOnClickListener(R.id.item_follow_user_tv_follow).addOnClickListener(R.id.item_follow_user_iv_avatar);
    }
}
