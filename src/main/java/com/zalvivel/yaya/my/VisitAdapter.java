/*
 * Binds each patient record to an item_visit row, showing the name, the gender text from
 * CommonUtils, the age, the description, the reply count and the last-modified time.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VisitAdapter extends BaseQuickAdapter<PatientListEntity.PageBean.RecordsBean, BaseViewHolder> {
    public VisitAdapter(@Nullable List<PatientListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListEntity.PageBean.RecordsBean item) {

        // Age 30 becomes "30岁" and a reply count of 3 becomes "已有3人回复". The modified time is
        // parsed with a seconds pattern in the default locale and shown again to the minute, so
        // the seconds are dropped.
        helper.setText(R.id.visit_tv_name, item.getName())
                .setText(R.id.visit_tv_gender, CommonUtils.getGender(item.getGender()))
                .setText(R.id.visit_tv_age, String.format("%s岁", item.getAge()))
                .setText(R.id.visit_tv_description, item.getCharacterDescribe())
                .setText(R.id.visit_tv_reply_num, "已有" + item.getCountReply() + "人回复")
                .setText(R.id.visit_tv_date, DateFormat.format("yyyy-MM-dd HH:mm",
                        TimeUtils.string2Date(item.getGmtModified(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));

    }
}
