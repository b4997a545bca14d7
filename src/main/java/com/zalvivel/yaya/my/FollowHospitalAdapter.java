/*
 * Draws one followed-hospital row with its icon, its name, and a follow label that depends on
 * isAtten. The label is also registered as a child click target, which the activity handles by
 * toggling the follow state.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.HospitalEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowHospitalAdapter extends BaseQuickAdapter<HospitalEntity, BaseViewHolder> {

    public FollowHospitalAdapter(@Nullable List<HospitalEntity> data) {
        super(R.layout.item_follow_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalEntity item) {
        ImageView hospitalIvIcon = helper.getView(R.id.hospital_iv_icon);
        Utils.showImg(mContext, item.getIcon(), hospitalIvIcon);
        helper.setText(R.id.hospital_tv_name, item.getName());
        // Only the value 1 shows the followed text. Every other value shows the plus sign followed
        // by the follow text.
        if (item.getIsAtten() == 1) {
            helper.setText(R.id.hospital_tv_follow, String.format("%s", "已关注"));
        } else {
            helper.setText(R.id.hospital_tv_follow, String.format("%s %s", "+", "关注"));
        }
        // Registering the label on every bind lets the activity's child-click listener receive
        // taps on it.
        helper.addOnClickListener(R.id.hospital_tv_follow);
    }
}
