/*
 * Adapter that renders a list of KnowledgeEntity rows from item_rcv_knowledge_list; for each item,
 * convert loads the cover, sets title and "￥"-prefixed price, and marks the row as video or audio.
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

public class KnowledgeListAdapter extends BaseQuickAdapter<KnowledgeEntity, BaseViewHolder> {

    public KnowledgeListAdapter(@Nullable List<KnowledgeEntity> data) {
        super(R.layout.item_rcv_knowledge_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeEntity item) {
        Utils.showImg(mContext,item.getCover(), (ImageView) helper.getView(R.id.iv_goods_cover));

        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_price, String.format("￥%s", item.getPrice()));
        // Type "0" shows the play button and labels the row 视频 (video); any other value, null
        // included, hides the button and labels it 音频 (audio).
        if ("0".equals(item.getInformationType())){
            helper.setGone(R.id.iv_video_play_button,true);
            helper.setText(R.id.tv_goods_type, "视频");
        }else {
            helper.setGone(R.id.iv_video_play_button,false);
            helper.setText(R.id.tv_goods_type, "音频");
        }




    }


}
