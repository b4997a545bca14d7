/*
 * Lists the days of a doctor's schedule, showing each date and colouring the chosen one with the
 * primary colour and the rest grey.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The day strip of the time dialog; the day at mPosition is highlighted.
 */
public class AppointmentTimeAdapter extends BaseQuickAdapter<DiagnoseEntity.DiagnoseListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until a position is set.
     */
    private int mPosition;

    public AppointmentTimeAdapter(@Nullable List<DiagnoseEntity.DiagnoseListBean> data) {
        super(R.layout.item_appointment_time, data);
    }

    /**
     * Only stores the position; rows that are already bound keep their colour until they are bound
     * again.
     */
    public void setmPosition(int position) {
        mPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnoseEntity.DiagnoseListBean item) {
        helper.setText(R.id.item_appointment_time_tv_date, item.getDate())
                .setTextColor(R.id.item_appointment_time_tv_date,
                        helper.getAdapterPosition() == mPosition ? ContextCompat.getColor(mContext, R.color.colorPrimary) : Color.parseColor("#4B5764"));
    }
}
