/*
 * Binds each followed account to a row: avatar, name and a follow button whose label reflects
 * isFollowed, with the button and avatar reported as child clicks.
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

public class MyAttentionsAdapter extends BaseQuickAdapter<AttentionsEntity, BaseViewHolder> {


    public MyAttentionsAdapter(@Nullable List<AttentionsEntity> data) {
        super(R.layout.layout_my_attentions, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionsEntity item) {


        // A missing account entity falls back to an empty photo string here and an empty name
        // below.
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.iv_attentions_avatar),
                item.getUsAccountEntity()==null?"":item.getUsAccountEntity().getSPhoto());

        helper.setText(R.id.tv_attentions_name, item.getUsAccountEntity()==null?"":item.getUsAccountEntity().getSname());
        // Followed rows read 已关注; others read + 关注, built by the two-argument format.
        if (item.isFollowed()) {
            helper.setText(R.id.tv_btn_follow, String.format("%s", "已关注"));
        } else {
            helper.setText(R.id.tv_btn_follow, String.format("%s %s", "+", "关注"));
        }

        // These child clicks reach the listener MyAttentionsActivity sets in setListener.
        helper.addOnClickListener(R.id.tv_btn_follow)
                .addOnClickListener(R.id.iv_attentions_avatar);
    }
}
