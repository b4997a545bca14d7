/*
 * Renders an article row with its title and, only when the item has a non-empty image string, a
 * cover built from the first comma-separated entry.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.InfoListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PicsNewsAdapter extends BaseQuickAdapter<InfoListEntity, BaseViewHolder> {
    public PicsNewsAdapter(@Nullable List<InfoListEntity> data) {
        super(R.layout.item_rec_articl_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoListEntity item) {
        if (TextUtils.isEmpty(item.getImage())){
            // setGone takes a visibility flag, so false removes the cover from the layout for
            // items without an image.
            helper.setGone(R.id.iv_news_cover,false);
        }else {
            helper.setGone(R.id.iv_news_cover,true);
            // Only the first entry of a comma-separated list is shown; "a.jpg,b.jpg" displays
            // a.jpg.
            Utils.showImg(mContext, item.getImage().split(",")[0], (ImageView) helper.getView(R.id.iv_news_cover));
        }
        helper.setText(R.id.tv_news_title,item.getTitle());
    }
}
