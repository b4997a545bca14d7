/*
 * Shows visit history records in a RecyclerView using the BaseQuickAdapter library: the
 * constructor fixes the item_visit row layout, and convert fills one row from each record.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.form.HistoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One item_visit row per inquiry the doctor answered.
 */
public class DoctorDetailsHistoryAdapter extends BaseQuickAdapter<HistoryEntity.PageBean.RecordsBean, BaseViewHolder> {
    /**
     * The list may be null, as the annotation allows; it goes to the base adapter unchanged.
     */
    public DoctorDetailsHistoryAdapter(@Nullable List<HistoryEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryEntity.PageBean.RecordsBean item) {
        // Age gets a fixed years suffix through the format string, and the reply count is placed
        // inside a fixed phrase, so a count of 3 yields 已有3人回复.
        helper.setText(R.id.visit_tv_name, item.getName())
                .setText(R.id.visit_tv_age, String.format("%s岁", item.getAge()))
                .setText(R.id.visit_tv_description, item.getSymptomDescribe())
                .setText(R.id.visit_tv_reply_num, "已有" + item.getCountReply() + "人回复")
                .setText(R.id.visit_tv_date, item.getGmtModified());
    }
}
