/*
 * Binds hospital rows: the icon, name, address, and a row of tags built from the hospital type and
 * level names. Each bind builds the tag list from the current item and gives it to a new
 * TagAdapter on the row's TagFlowLayout, so a recycled row shows the tags of its current hospital.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.HospitalEntity;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter<HospitalEntity, BaseViewHolder> {

    public HospitalAdapter(@Nullable List<HospitalEntity> data) {
        super(R.layout.item_hospital_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalEntity item) {
        ImageView ivPhoto = (ImageView) helper.getView(R.id.hospital_list_iv_photo);
        Utils.showImg(mContext, item.getIcon(),ivPhoto);
        helper.setText(R.id.hospital_list_tv_title, item.getName())
        .setText(R.id.hospital_list_tv_address, item.getAddress());

        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.hospital_list_tag_flow_layout);
        // Null names are skipped, so a row has 0, 1 or 2 tags, with type first. Example: a null
        // type and a set level give one tag holding the level.
        List<String> listTag= new ArrayList<>();
        if(item.getHosTypeName() != null){
            listTag.add(item.getHosTypeName());
        }
        if(item.getHosLevelName() != null){
            listTag.add(item.getHosLevelName());
        }
        initFlowLayout(listTag, tagFlowLayout);
    }

    /**
     * A new TagAdapter is set on every call; the flow layout asks getView for one TextView per
     * string.
     */
    private void initFlowLayout(List<String> list, TagFlowLayout tagFlowLayout) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // Inflated with the flow layout as parent so it gets layout params, but not
                // attached; the flow layout adds the returned view itself.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hospital_tag,
                        tagFlowLayout, false);
                textView.setText(String.format("%s", s));
                return textView;
            }
        });
    }
}
