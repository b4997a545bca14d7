/*
 * Fills each row of item_patient_info from one patient record: name, gender text from CommonUtils,
 * age with a unit suffix, reply count, description and last-modified time. PatientInfoActivity
 * fills it page by page through setNewData and addData.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PatientInfoAdapter extends BaseQuickAdapter<PatientListEntity.PageBean.RecordsBean, BaseViewHolder> {
    public PatientInfoAdapter(@Nullable List<PatientListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_patient_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListEntity.PageBean.RecordsBean item) {
        helper.setText(R.id.patient_tv_name, item.getName())
                .setText(R.id.patient_tv_gender, CommonUtils.getGender(item.getGender()))
                .setText(R.id.patient_tv_age, String.format("%s岁", item.getAge()))
                .setText(R.id.patient_tv_reply_num, "已有" + (item.getCountReply() == null ? 0 : item.getCountReply()) + "人回复")
                .setText(R.id.patient_tv_description, item.getCharacterDescribe())
                .setText(R.id.patient_tv_date,
                        DateFormat.format("yyyy-MM-dd HH:mm"
                                , TimeUtils.string2Date(item.getGmtModified(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));

        TextView tvStatus = helper.getView(R.id.patient_tv_status);
        TextView tvAge = helper.getView(R.id.patient_tv_age);
    }
}
