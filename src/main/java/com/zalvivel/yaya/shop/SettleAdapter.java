/*
 * Binds each settlement record to a row of item_settle_list, showing its pay time and its pay
 * amount after a currency sign, e.g. 30.0 shows as ￥30.0.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SettleListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettleAdapter extends BaseQuickAdapter<SettleListEntity.PageBean.RecordsBean, BaseViewHolder> {

    public SettleAdapter(@Nullable List<SettleListEntity.PageBean.RecordsBean> data) {
        super(R.layout.item_settle_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettleListEntity.PageBean.RecordsBean item) {
        helper.setText(R.id.item_settle_time, item.getPayTime())
                .setText(R.id.item_settle_price,"￥" + item.getPayAmount());

    }
}
