/*
 * Binds each doctor appointment record to an item_doctor_my_appointment row: the visit time and
 * time slot joined by a space, the name, the age with "岁" appended, and a tag shown only for
 * temporary visits.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.doctor.entity.DoctorRegistrationListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAppointmentAdapter extends BaseQuickAdapter<DoctorRegistrationListEntity.PageBean.RecordsBean, BaseViewHolder> {
    public MyAppointmentAdapter(@Nullable List<DoctorRegistrationListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_doctor_my_appointment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorRegistrationListEntity.PageBean.RecordsBean item) {

        helper.setText(R.id.item_my_appointment_visiting_tv_time, String.format("%s %s", item.getVisitTime(), item.getTimeSlot()))
                .setText(R.id.item_my_appointment_visiting_tv_name, item.getName())
                .setText(R.id.item_my_appointment_visiting_tv_age, String.format("%s岁", item.getAge()));
        // Both branches set the tag's visibility explicitly, since rows are recycled and a reused
        // row would otherwise keep the previous item's state; a true value shows the tag and false
        // hides it.
        if (item.getIsTemporary() == 1) { // 1是临时出诊
            helper.setGone(R.id.item_my_appointment_visiting_tv_is_temporary, true);
        } else {
            helper.setGone(R.id.item_my_appointment_visiting_tv_is_temporary, false);
        }

    }
}
