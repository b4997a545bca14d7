/*
 * Fills an item_new_doctor_adapter row for each doctor entry with the avatar, name, fan count,
 * office name and a follow label. Taps on the follow view are reported through the adapter's
 * child-click listener.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.HomeCmsOperateEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeNewDoctorAdapter extends BaseQuickAdapter<HomeCmsOperateEntity.DataBean.DoctorDataBean, BaseViewHolder> {

    public HomeNewDoctorAdapter(@Nullable List<HomeCmsOperateEntity.DataBean.DoctorDataBean> data) {
        super(R.layout.item_new_doctor_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCmsOperateEntity.DataBean.DoctorDataBean item) {
        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_news_doctor_iv_avatar), item.getImage());
        // The count is placed before the fan suffix, so a count of 12 is shown as "12粉丝".
        helper.setText(R.id.item_news_doctor_tv_name, item.getName())
                .setText(R.id.item_news_doctor_tv_fans, String.format("%s粉丝", item.getCount()))
                .setText(R.id.item_news_doctor_tv_depart, item.getOfficeName());


        // Only isAtten equal to 1 shows the followed label; any other value shows the follow
        // label.
        if (item.getIsAtten() == 1) {
            helper.setText(R.id.item_news_doctor_tv_follow, String.format("%s", "已关注"));
        } else {
            helper.setText(R.id.item_news_doctor_tv_follow, String.format("%s", "关注"));
        }

        // Registers the follow view so a tap on it reaches OnItemChildClickListener with the row
        // position, separate from the row's item click.
        helper.addOnClickListener(R.id.item_news_doctor_tv_follow);

    }
}
