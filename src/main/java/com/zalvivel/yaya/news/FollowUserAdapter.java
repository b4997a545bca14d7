/*
 * Binds each AttentionsEntity to an item_follow_user row, filling the avatar and name from the
 * item's nested account entity and hiding the row's follow view.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter<AttentionsEntity, BaseViewHolder> {
    public FollowUserAdapter(@Nullable List<AttentionsEntity> data) {
        super(R.layout.item_follow_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionsEntity item) {
        // When the account entity is null, both the photo and the name fall back to an empty
        // string, so the row still binds instead of throwing.
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_follow_user_iv_avatar), item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSPhoto());
        helper.setText(R.id.item_follow_user_tv_name, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSname());

        // Passing false sets the follow view to GONE, so it takes no space in the row.
        helper.setGone(R.id.item_follow_user_tv_follow, false);
    }
}
