/*
 * Binds DepartmentListEntity records into item_hospital_department rows that show only the
 * department name, with no image and no click wiring of their own.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HospitalDepartmentAdapter extends BaseQuickAdapter<DepartmentListEntity.PageBean.RecordsBean, BaseViewHolder> {

    public HospitalDepartmentAdapter(@Nullable List<DepartmentListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_hospital_department, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListEntity.PageBean.RecordsBean item) {
        helper.setText(R.id.hospital_department_tv_name, item.getName());
    }

}
