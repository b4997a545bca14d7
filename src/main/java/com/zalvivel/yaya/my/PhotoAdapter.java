/*
 * Lays out each photo URL in an item_photo cell and loads it into that cell's image view through
 * Utils.showImg.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One square cell per photo URL of a consultation.
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Runs for every cell that is bound, so a recycled cell is loaded again with the URL of
        // its new position.
        Utils.showImg(mContext, item, (ImageView) helper.getView(R.id.item_photo_iv));
    }
}
