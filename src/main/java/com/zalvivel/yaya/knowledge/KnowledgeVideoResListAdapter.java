/*
 * Lists a knowledge entry's video resources, with a thumbnail, a duration and a title per row, and
 * highlights the row at mSelectedPos. convert styles the row's container background and title
 * colour by comparing the holder's adapter position with that index. The setter only stores the
 * index, so the caller refreshes the rows for the change to show.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 视频资源列表
 */
public class KnowledgeVideoResListAdapter extends BaseQuickAdapter<KnowledgeInfoEntity, BaseViewHolder> {
    /**
     * Index of the highlighted row, 0 at start, so the first video is marked until the caller
     * picks another.
     */
    private int mSelectedPos = 0;
    public KnowledgeVideoResListAdapter(@Nullable List<KnowledgeInfoEntity> data) {
        super(R.layout.item_rcv_knowledge_video_res_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeInfoEntity item) {
        ImageView imageView = helper.getView(R.id.iv_knowledge_video_photo);
        Utils.showImg(mContext, item.getImage(), imageView);

        // A missing duration shows as "00:00" instead of an empty time label.
        helper.setText(R.id.tv_knowledge_video_time, (item.getInforTime() == null ? "00:00" : item.getInforTime()));

        // Both branches set the background and colour, so recycled rows never keep the previous
        // row's highlight.
        if (helper.getAdapterPosition() == mSelectedPos) {
            helper.getView(R.id.cl_knowledge_video_layout).setBackgroundResource(R.drawable.shape_knowledge_checked_bg);
            helper.setTextColor(R.id.tv_knowledge_title, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.getView(R.id.cl_knowledge_video_layout).setBackgroundResource(R.drawable.shape_knowledge_uncheck_bg);
            helper.setTextColor(R.id.tv_knowledge_title, ContextCompat.getColor(mContext, R.color.color_999));
        }
        helper.setText(R.id.tv_knowledge_title, item.getTitle());
    }

    /**
     * Stores the index without notifying; the caller must call a notify method to redraw the old
     * and new rows.
     */
    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

}
