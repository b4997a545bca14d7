/*
 * Binds each purchased KnowledgeEntity to an item_rcv_my_knowledge row. It fills in cover, title
 * and lecturer, sets a video or audio label, and registers the row's submit button as a child
 * click for the hosting activity.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyKnowledgeAdapter extends BaseQuickAdapter<KnowledgeEntity, BaseViewHolder> {

    /**
     * Passes the row layout and the starting list to BaseQuickAdapter, which handles creating and
     * reusing rows.
     */
    public MyKnowledgeAdapter(@Nullable List<KnowledgeEntity> data) {
        super(R.layout.item_rcv_my_knowledge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeEntity item) {
        Utils.showImg(mContext, item.getCover(), (ImageView) holder.getView(R.id.iv_goods_image));
        holder.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_teacher_name, String.format("讲师：%s", item.getAuthor()));
        // Uses the same "0" test as the activity's item click. Video rows show the play icon, and
        // all other rows hide it with GONE.
        if ("0".equals(item.getInformationType())) {
            holder.setText(R.id.tv_goods_price, "视频");
            holder.setGone(R.id.iv_video_play, true);
        } else {
            holder.setText(R.id.tv_goods_price, "音频");
            holder.setGone(R.id.iv_video_play, false);
        }

        // Without this registration, the activity's OnItemChildClickListener would never receive
        // taps on that button.
        holder.addOnClickListener(R.id.tv_btn_submit_order);
    }
}
