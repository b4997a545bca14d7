/*
 * Binds one day of a doctor's reception schedule to a row: the date, plus a morning cell and an
 * afternoon cell styled by the remaining appointment count. A null count shows a white cell with
 * its icon hidden. A positive count shows the #E8F9F1 background with ysxq_gree, and zero or less
 * shows #FFEFCE with ysxq_orange. Both time labels are hidden on every bind.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorReceptionTimeAdapter extends BaseQuickAdapter<DiagnoseEntity.DiagnoseListBean, BaseViewHolder> {
    public DoctorReceptionTimeAdapter(@Nullable List<DiagnoseEntity.DiagnoseListBean> data) {
        super(R.layout.item_reception_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnoseEntity.DiagnoseListBean item) {
        helper.setText(R.id.item_reception_time_tv_date,item.getDate());

        // In BaseQuickAdapter's holder, setGone(id, false) hides a view and true shows it. Every
        // bind resets these four views, so a recycled row keeps nothing from its previous day. The
        // branches below then decide whether the icons stay visible.
        helper.setGone(R.id.item_reception_time_tv_am_time,false) //上午时间不可能显示
                .setGone(R.id.item_reception_time_tv_pm_time,false) //下午半列不可能显示
                .setGone(R.id.item_reception_time_iv_am_enable,true) //上午预约是否可用
                .setGone(R.id.item_reception_time_iv_pm_enable,true); //下午预约是否可用

        // The count is a boxed value. The null test must come before the comparison, because
        // unboxing null for > 0 would throw.
        if(item.getMorningRemainNum() == null){
            //没排班
            helper.setBackgroundColor(R.id.item_reception_time_rl_am, Color.WHITE)
                    .setGone(R.id.item_reception_time_iv_am_enable,false);
        }else{
            // For example, 3 remaining gives the #E8F9F1 cell with the ysxq_gree icon, while 0 or
            // a negative count gives #FFEFCE with ysxq_orange.
            if(item.getMorningRemainNum() > 0){
                helper.setBackgroundColor(R.id.item_reception_time_rl_am,Color.parseColor("#E8F9F1"))
                        .setGone(R.id.item_reception_time_iv_am_enable,true);

                helper.setImageResource(R.id.item_reception_time_iv_am_enable,R.drawable.ysxq_gree);
            }else{
                helper.setBackgroundColor(R.id.item_reception_time_rl_am,Color.parseColor("#FFEFCE"))
                        .setGone(R.id.item_reception_time_iv_am_enable,true);

                helper.setImageResource(R.id.item_reception_time_iv_am_enable,R.drawable.ysxq_orange);
            }
        }


        // The afternoon cell follows the same null, positive and otherwise rules as the morning
        // cell, using the pm views.
        if(item.getAfternoonRemainNum() == null){
            helper.setBackgroundColor(R.id.item_reception_time_rl_pm, Color.WHITE)
                    .setGone(R.id.item_reception_time_iv_pm_enable,false);
        }else{
            if(item.getAfternoonRemainNum() > 0){
                helper.setBackgroundColor(R.id.item_reception_time_rl_pm,Color.parseColor("#E8F9F1"))
                        .setGone(R.id.item_reception_time_iv_pm_enable,true);
                helper.setImageResource(R.id.item_reception_time_iv_pm_enable,R.drawable.ysxq_gree);
            }else{
                helper.setBackgroundColor(R.id.item_reception_time_rl_pm,Color.parseColor("#FFEFCE"))
                        .setGone(R.id.item_reception_time_iv_pm_enable,true);
                helper.setImageResource(R.id.item_reception_time_iv_pm_enable,R.drawable.ysxq_orange);
            }
        }

    }
}
