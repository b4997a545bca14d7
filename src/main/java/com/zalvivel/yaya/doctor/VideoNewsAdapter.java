/*
 * Renders a video row from an InfoListEntity: the cover image goes into iv_news_cover and the
 * title into tv_video_title of the item_rcv_video_info layout.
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

public class VideoNewsAdapter extends BaseQuickAdapter<InfoListEntity, BaseViewHolder> {
    public VideoNewsAdapter(@Nullable List<InfoListEntity> data) {
        super(R.layout.item_rcv_video_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoListEntity item) {
        // The cover value is passed unchanged, with no empty check or comma split as in the
        // article adapter.
        Utils.showImg(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_news_cover));
        helper.setText(R.id.tv_video_title, item.getTitle());
    }
}
