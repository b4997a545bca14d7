/*
 * Renders one recommended item per row, showing its cover image and title. The play icon is shown
 * only for items whose information type is "0", the same value the recommendation screen uses to
 * open the video screen.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.KnowledgeRecommendEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 相关推荐
 */
public class KnowledgeRecommendAdapter extends BaseQuickAdapter<KnowledgeRecommendEntity.PageBean.RecordsBean, BaseViewHolder> {

    public KnowledgeRecommendAdapter(@Nullable List<KnowledgeRecommendEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_rec_articl_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeRecommendEntity.PageBean.RecordsBean item) {
        Utils.showImg(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_news_cover));
        helper.setText(R.id.tv_news_title, item.getTitle());
        // In this adapter library setGone(id, true) makes the view visible and false hides it, so
        // only type "0" rows show the play icon.
        if ("0".equals(String.valueOf(item.getInformationType()))) {
            helper.setGone(R.id.iv_video_play_img, true);
        } else {
            helper.setGone(R.id.iv_video_play_img, false);
        }
    }
}
