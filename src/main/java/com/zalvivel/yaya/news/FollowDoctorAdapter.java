/*
 * List adapter that fills each followed-doctor row with the account's photo, name, position, and
 * hospital and office names, hiding the follow button.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowDoctorAdapter extends BaseQuickAdapter<AttentionsEntity, BaseViewHolder> {

    public FollowDoctorAdapter(@Nullable List<AttentionsEntity> data) {
        super(R.layout.item_follow_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionsEntity item) {
        // A missing account gives empty strings everywhere instead of failing.
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_follow_doctor_iv_avatar), item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSPhoto());
        helper.setText(R.id.item_follow_doctor_tv_name, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getSname())
                .setText(R.id.item_follow_doctor_tv_pos, item.getUsAccountEntity() == null ? "" : item.getUsAccountEntity().getPositionName())
                .setText(R.id.item_follow_doctor_tv_hos_off, item.getUsAccountEntity() == null ? "" : String.format("%s  %s", item.getUsAccountEntity().getHosName(), item.getUsAccountEntity().getOffName()));
        // false hides the follow button (GONE).
        helper.setGone(R.id.item_follow_doctor_tv_follow, false);
        // Taps on the follow button and avatar reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_follow_doctor_tv_follow)
                .addOnClickListener(R.id.item_follow_doctor_iv_avatar);
    }
}
