/*
 * Fills each item_doctor_my_appointment row from one registration record: the visit time followed
 * by a half-day word, the doctor and patient names, the age with 岁, and whether the extra-slot tag
 * shows. The adapter keeps no state beyond the list BaseQuickAdapter holds.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.RegisteredListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The patient's registration records: time and half-day, doctor and patient, and a 加号 tag.
 */
public class MyAppointmentAdapter extends BaseQuickAdapter<RegisteredListEntity.PageBean.RecordsBean, BaseViewHolder> {
    public MyAppointmentAdapter(@Nullable List<RegisteredListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_doctor_my_appointment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisteredListEntity.PageBean.RecordsBean item) {
        // A timeSlot of "0" gives 上午; any other value, null included, gives 下午, so "1" becomes 下午.
        // setGone treats its flag as visible, so the tag shows only when isTemporary is 1.
        helper.setText(R.id.item_my_appointment_visiting_tv_time, String.format("%s %s", item.getVisitTime(), "0".equals(item.getTimeSlot()) ? "上午" : "下午"))
                .setText(R.id.item_my_appointment_visiting_tv_name, String.format("%s  就诊人：%s", item.getDoctorName(), item.getName()))
                .setText(R.id.item_my_appointment_visiting_tv_age, String.format("%s岁", item.getAge()))
                .setGone(R.id.item_my_appointment_visiting_tv_is_temporary, item.getIsTemporary() == 1);
    }
}
