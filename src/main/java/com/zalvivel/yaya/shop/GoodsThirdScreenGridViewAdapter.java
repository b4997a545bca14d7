/*
 * Grid adapter for third-level categories: each cell shows the category name, with a light blue
 * background when the item is selected and grey otherwise.
 */
package com.zalvivel.yaya.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvivel.common.base.BaseAdapter;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;

import java.util.List;

/**
 * 筛选中的商品分类页面
 * 三级Adapter  使用GridView
 */
public class GoodsThirdScreenGridViewAdapter extends BaseAdapter<ThirdInfo> {

    public GoodsThirdScreenGridViewAdapter(Context context, List<ThirdInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as is; a new one is inflated with no parent.
            convertView = mInflater.inflate(R.layout.screen_type_third_info, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.screen_type_third_info_tv);
        ThirdInfo item = mList.get(position);
        tv.setText(item.getCategoryThreeName());
        // Text and colour are both set on every call, so a recycled cell never keeps an earlier
        // item's selection.
        tv.setBackgroundColor(Color.parseColor(item.isSelect() ? "#C9DBFF" : "#EEEEEE"));
        return convertView;
    }
}
