/*
 * Fills each department grid cell from a DepartmentListEntity record, showing the icon loaded
 * through Utils.showImg and the name; DepartmentActivity supplies the data and handles taps.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartmentAdapter extends BaseQuickAdapter<DepartmentListEntity.PageBean.RecordsBean, BaseViewHolder> {

    public DepartmentAdapter(@Nullable List<DepartmentListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_department_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListEntity.PageBean.RecordsBean item) {
        // The icon is loaded again on every bind, so a recycled cell shows the icon of its current
        // record.
        ImageView ivPhoto = (ImageView) helper.getView(R.id.department_list_iv_photo);
        Utils.showImg(mContext, item.getIcon(),ivPhoto);
        helper.setText(R.id.department_list_tv_name, item.getName());

    }
}
