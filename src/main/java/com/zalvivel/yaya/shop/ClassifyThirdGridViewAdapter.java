/*
 * Grid adapter that shows each ThirdInfo's category-three name in a cell, reusing cell views
 * through a ViewHolder stored as the view's tag.
 */
package com.zalvivel.yaya.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvivel.common.base.BaseAdapter;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;

import java.util.List;

public class ClassifyThirdGridViewAdapter extends BaseAdapter<ThirdInfo> {

    public ClassifyThirdGridViewAdapter(Context context, List<ThirdInfo> list) {
        super(context, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied as grid layout params.
            convertView = mInflater.inflate(R.layout.item_classify_third_info, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.classify_third_info_tv);
            convertView.setTag(holder);
        } else {
            // On the reuse path, the tag set when the cell was created already holds the TextView,
            // so findViewById is not called again.
            holder = (ViewHolder) convertView.getTag();
        }
        ThirdInfo entity = mList.get(position);
        holder.tvName.setText(entity.getCategoryThreeName());
        return convertView;
    }


    public class ViewHolder {
        TextView tvName;
    }
}
