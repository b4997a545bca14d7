/*
 * Lists a knowledge entry's audio resources by title and highlights one of them, which
 * mSelectedPos picks. convert styles each row by comparing its adapter position with that index.
 * The setter only stores the new index, so the caller must refresh the rows itself before the
 * highlight moves.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 音频资源列表
 */
public class KnowledgeResListAdapter extends BaseQuickAdapter<KnowledgeInfoEntity, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; starts at 0, so the first row is highlighted until
     * the caller changes it.
     */
    private int mSelectedPos = 0;
    public KnowledgeResListAdapter(@Nullable List<KnowledgeInfoEntity> data) {
        super(R.layout.item_rcv_knowledge_res_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeInfoEntity item) {
        // Compares the holder's adapter position, which counts header rows, so with a header the
        // index is shifted by the header count.
        if (helper.getAdapterPosition() == mSelectedPos) {
            helper.getView(R.id.tv_knowledge_title).setBackgroundResource(R.drawable.shape_knowledge_checked_bg);
            helper.setTextColor(R.id.tv_knowledge_title, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.getView(R.id.tv_knowledge_title).setBackgroundResource(R.drawable.shape_knowledge_uncheck_bg);
            helper.setTextColor(R.id.tv_knowledge_title, ContextCompat.getColor(mContext, R.color.color_999));
        }
        helper.setText(R.id.tv_knowledge_title, item.getTitle());
    }

    /**
     * Does not notify the adapter; without a notify call, rows already on screen keep their old
     * style.
     */
    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }
}
