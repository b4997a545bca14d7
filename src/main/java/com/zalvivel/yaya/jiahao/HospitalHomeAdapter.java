/*
 * Adapter for the department list: each DepartmentEntity fills one item_hospital_info row with its
 * icon, loaded through Utils.showImg, and its name. The list it starts with is replaced later
 * through setNewData.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HospitalHomeAdapter extends BaseQuickAdapter<DepartmentEntity, BaseViewHolder>{
    public HospitalHomeAdapter(@Nullable List<DepartmentEntity> data) {
        super(R.layout.item_hospital_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentEntity item) {
        ImageView viewById = (ImageView)helper .getView(R.id.hospital_info_list_iv);
        Utils.showImg(mContext,item.getIcon(),viewById);
        helper.setText(R.id.hospital_info_list_tv_name, item.getName());

    }
}
