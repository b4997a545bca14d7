/*
 * Renders one row per matched doctor: avatar, name, title, hospital, department, a joined
 * specialties line, a row of level tags and a send-inquiry button. The button's text, colour and
 * background reflect whether an inquiry was already sent. The button is registered as a child
 * click target, so the hosting screen handles its taps through the adapter's child-click listener
 * rather than in this class.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchDoctorListAdapter extends BaseQuickAdapter<MatchDoctorsEntity.MatchDoctorsBean, BaseViewHolder> {
    public MatchDoctorListAdapter(@Nullable List<MatchDoctorsEntity.MatchDoctorsBean> data) {
        super(R.layout.item_doctor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchDoctorsEntity.MatchDoctorsBean item) {
        //擅长
        List<String> adeptList = new ArrayList<>();
        // With no specialties adeptList stays empty and the line shows only the prefix; names are
        // joined with 、, so entries A and B give 擅长：A、B.
        if(!Utils.isListEmpty(item.getAdeptEntities())){
            for (int i = 0; i<item.getAdeptEntities().size();i++){
                adeptList.add(item.getAdeptEntities().get(i).getName());
            }
        }
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_doctor_iv_avatar), item.getPhoto());

        helper.setText(R.id.item_doctor_tv_name, item.getName())
                .setText(R.id.item_doctor_tv_job, item.getPositionName())
                .setText(R.id.item_doctor_tv_hospital, item.getHosName())
                .setText(R.id.item_doctor_tv_department, item.getOffName())
                .setText(R.id.item_doctor_tv_good,String.format("擅长：%s", TextUtils.join("、",adeptList)));

        LinearLayout linearLayout= helper.getView(R.id.item_doctor_ll_label);
        // Rows are recycled, so tags left by the previously bound doctor must be removed before
        // new ones are added, or they would pile up.
        linearLayout.removeAllViews();
        if (item.getLevelNameList()!=null&&item.getLevelNameList().size()>0){

            for (String s : item.getLevelNameList()) {
                TextView tv = new TextView(mContext);
                tv.setBackgroundResource(R.drawable.shape_for_white_blue_button_bg_3_radius);
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                // Padding and the end margin below are raw pixels, while the single-argument
                // setTextSize is in sp.
                tv.setPadding(6, 2, 6, 2);
                tv.setTextSize(10);
                LinearLayout.LayoutParams paramsItem= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsItem.setMarginEnd(8);
                tv.setLayoutParams(paramsItem);
                tv.setText(s);
                linearLayout.addView(tv);
            }
        }

        // Both null and 0 count as not sent; any other value shows the greyed 已发送 state.
        if (item.getIsSend()== null || item.getIsSend() == 0){
            helper.setText(R.id.item_doctor_tv_send_inquiry,"发送问诊单")
                    .setTextColor(R.id.item_doctor_tv_send_inquiry,ContextCompat.getColor(mContext,R.color.colorPrimary))
                    .setBackgroundRes(R.id.item_doctor_tv_send_inquiry,R.drawable.shape_for_primary_radius_5);
        }else {
            helper.setText(R.id.item_doctor_tv_send_inquiry,"已发送")
                    .setTextColor(R.id.item_doctor_tv_send_inquiry, ContextCompat.getColor(mContext,R.color.color_gray_light_afb1bd))
                    .setBackgroundRes(R.id.item_doctor_tv_send_inquiry,R.drawable.shape_for_default_radius_5);
        }

        // Registered in both states, so taps on already-sent rows still reach the screen's
        // child-click handler.
        helper.addOnClickListener(R.id.item_doctor_tv_send_inquiry);

    }
}
