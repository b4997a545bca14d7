/*
 * Shows a list of service entries, each drawn as an icon from its resource id above or beside its
 * name; the list is given at construction and may be null, as annotated.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.YaYaServicesEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyServicesAdapter extends BaseQuickAdapter<YaYaServicesEntity, BaseViewHolder> {
    public MyServicesAdapter(@Nullable List<YaYaServicesEntity> data) {
        super(R.layout.item_yy_services,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaYaServicesEntity item) {
        helper.setImageResource(R.id.service_icon,item.getResId())
                .setText(R.id.service_name,item.getName());
    }
}
