/*
 * Binds each knowledge record into an item_yaya_zhishi row, setting six text views from the
 * record's title, content, department, symptoms, common drugs and complication fields.
 */
package com.zalvivel.yaya.home.search;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.WikiListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YayaZhishiAdapter extends BaseQuickAdapter<WikiListEntity.PageBean.RecordsBean, BaseViewHolder> {
    public YayaZhishiAdapter(@Nullable List<WikiListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_yaya_zhishi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WikiListEntity.PageBean.RecordsBean item) {
        // The setters chain on the same holder, so all six views are filled on every bind. This
        // overwrites whatever a recycled row showed before.
        holder.setText(R.id.yaya_zhishi_tv_title, item.getTitle())
        .setText(R.id.yaya_zhishi_tv_content, item.getContent())
        .setText(R.id.yaya_zhishi_tv_depart, item.getVisitDepartment())
        .setText(R.id.yaya_zhishi_tv_symptom, item.getClinicalSymptoms())
        .setText(R.id.yaya_zhishi_tv_medicine, item.getCommonDrugs())
        .setText(R.id.yaya_zhishi_tv_medicine_info, item.getComplication());
    }
}
