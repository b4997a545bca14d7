/*
 * Binds each InfoListEntity to one item_rcv_video_list cell, showing its cover through
 * Utils.showImg and its title as text. The constructor's list is only the starting data, which the
 * activity later replaces or extends.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.InfoListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoNewsListAdapter extends BaseQuickAdapter<InfoListEntity,BaseViewHolder> {
    public VideoNewsListAdapter(@Nullable List<InfoListEntity> data) {
        super(R.layout.item_rcv_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoListEntity item) {
        // Runs for every bound position, so a recycled cell gets both its image and title
        // rewritten.
        Utils.showImg(mContext,item.getCover(),helper.<ImageView>getView(R.id.iv_news_cover));
        helper.setText(R.id.tv_video_title,item.getTitle());
    }
}
