/*
 * Binds DepartDoctorEntity doctor records into item_doctor_list_with_video rows: the video cover,
 * avatar, name, position, hospital with department, and a joined list of service names. Each bind
 * rebuilds the skill text from the item's current service list.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartDoctorEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DepartDoctorListAdapter extends BaseQuickAdapter<DepartDoctorEntity.PageBean.RecordsBean, BaseViewHolder> {

    public DepartDoctorListAdapter(@Nullable List<DepartDoctorEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_doctor_list_with_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartDoctorEntity.PageBean.RecordsBean item) {
        // The cover is shown only when the record has a video; otherwise the cover is not used and
        // an empty string is passed instead.
        if(item.getVideo() != null){
            Utils.showImg(mContext, item.getCover(), (ImageView) helper.getView(R.id.item_doctor_iv_video));
        }else {
            Utils.showImg(mContext, "", (ImageView) helper.getView(R.id.item_doctor_iv_video));
        }

        // Collects the name of each service, and a null list leaves the collection empty. Example:
        // names A and B give "擅长：A、B", while a null list gives "擅长：" with nothing after it.
        List<String> listSkill = new ArrayList<>();
        if(item.getSerList() != null){
            for(int i = 0;i<item.getSerList().size();i++){
                listSkill.add( item.getSerList().get(i).getName());
            }
        }

        Utils.showUserHead(mContext, (ImageView) helper.getView(R.id.item_doctor_iv_avatar), item.getPhoto());
        helper.setText(R.id.item_doctor_tv_name, item.getName())
                .setText(R.id.item_doctor_tv_job, item.getPositionName())
                .setText(R.id.item_doctor_tv_hospital, String.format("%s  %s", item.getHosName(),item.getOffName()))
                .setText(R.id.item_doctor_tv_good, String.format("擅长：%s", TextUtils.join("、", listSkill)));
        // Lets taps on the video image reach an item-child click listener set on this adapter,
        // separate from the whole-row click.
        helper.addOnClickListener(R.id.item_doctor_iv_video);

    }


}
