/*
 * Shows each PatientInfoEntity as a row with name, sex, age and ID number, a default badge and an
 * edit icon. The owning activity calls setSelect to switch to picker mode, which hides the edit
 * icon. The edit icon is registered as a child click, so the activity's child-click listener
 * handles it.
 */
package com.zalvivel.yaya.my.patient;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientAdapter extends BaseQuickAdapter<PatientInfoEntity, BaseViewHolder> {

    /**
     * false by default, so the edit icon shows until setSelect(true) is called; a change affects
     * rows bound after it.
     */
    private boolean isSelect = false;

    public PatientAdapter(@Nullable List<PatientInfoEntity> data) {
        // Every row is inflated from the same layout; the list passed in becomes the adapter's
        // data.
        super(R.layout.item_rcv_patient, data);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    protected void convert(BaseViewHolder holder, PatientInfoEntity item) {
        // Gender 1 shows "男" and any other value shows "女"; the age text is the number followed by
        // "岁", so age 30 shows "30岁".
        holder.setText(R.id.tv_patient_usr_name, item.getName())
                .setText(R.id.tv_patient_usr_sex, item.getGender() == 1 ? "男" : "女")
                .setText(R.id.tv_patient_usr_age, item.getAge() + "岁")
                .setText(R.id.tv_patient_usr_identity, item.getIdCard());

        // isDefault 0 marks the default patient, as in AddPatientActivity, and shows the badge.
        if (item.getIsDefault() == 0) {
            // setGone's flag means visible here: true shows the view and false sets it GONE.
            holder.setGone(R.id.tv_patient_default, true);
        } else {
            holder.setGone(R.id.tv_patient_default, false);
        }

        // In picker mode the edit icon is hidden, so a row can only be tapped to pick it.
        if (isSelect) {
            holder.setGone(R.id.iv_patient_edit, false);
        } else {
            holder.setGone(R.id.iv_patient_edit, true);
        }
        // Registered on every bind, even when the icon is hidden, so the activity's child-click
        // listener fires whenever the icon is tapped.
        holder.addOnClickListener(R.id.iv_patient_edit);
    }
}
