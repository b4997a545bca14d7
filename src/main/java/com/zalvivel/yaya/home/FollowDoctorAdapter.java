/*
 * Binds each followed doctor to an item_follow_doctor row showing avatar, name, position, hospital
 * with office, and a follow button whose text follows isFollowed. A null account entity leaves the
 * avatar source and all text empty. The avatar and the follow button are registered as child click
 * targets, and FollowDoctorActivity's child-click listener handles them by view id.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description: 关注医生Adapter
 */
public class FollowDoctorAdapter extends BaseQuickAdapter<AttentionsEntity, BaseViewHolder> {


    public FollowDoctorAdapter(@Nullable List<AttentionsEntity> data) {
        super(R.layout.item_follow_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionsEntity item) {
        Utils.showUserHead(mContext, helper.<ImageView>getView(R.id.item_follow_doctor_iv_avatar),
                item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSPhoto());

        helper.setText(R.id.item_follow_doctor_tv_name, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSname())
                .setText(R.id.item_follow_doctor_tv_pos, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getPositionName())
                .setText(R.id.item_follow_doctor_tv_hos_off, item.getUsAccountEntity() == null ? "" : String.format("%s  %s", item.getUsAccountEntity().getHosName(), item.getUsAccountEntity().getOffName()));

        // The text is reset in both branches because rows are reused for other doctors.
        if (item.isFollowed()) {        //  已关注
            helper.setText(R.id.item_follow_doctor_tv_follow, String.format("%s", "已关注"));
        } else {
            helper.setText(R.id.item_follow_doctor_tv_follow, String.format("%s %s", "+", "关注"));
        }

        // Without these registrations the activity's child-click listener receives no taps from
        // the row.
        helper.addOnClickListener(R.id.item_follow_doctor_tv_follow).addOnClickListener(R.id.item_follow_doctor_iv_avatar);
    }
}
