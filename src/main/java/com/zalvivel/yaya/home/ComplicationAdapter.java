/*
 * Renders each complication record as one row of the item_symptom_info layout: the key name plus a
 * tag cloud of related symptom names. The confirm button of each row is registered for child
 * clicks. Both activities that use this adapter read the clicked record back through
 * getItem(position).
 */
package com.zalvivel.yaya.home;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ComplicationAdapter extends BaseQuickAdapter<SymptomComplicationEntity.DataBean.RecordsBean, BaseViewHolder> {

	public ComplicationAdapter(@Nullable List<SymptomComplicationEntity.DataBean.RecordsBean> data) {
		// Callers pass a fresh empty list and later replace it with setNewData.
		super(R.layout.item_symptom_info, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SymptomComplicationEntity.DataBean.RecordsBean item) {
		helper.setText(R.id.home_tv_symptom, item.getKeyName());
		// A new tag adapter is set on every bind, so a recycled row shows the current item's
		// symptoms rather than those of the row it last held.
		TagFlowLayout symptomFlowLayout = helper.getView(R.id.item_symptom_flow_layout_symptom);
		initFlowLayout(item.getRelatSymptomList(), symptomFlowLayout);
		// The complication button of the shared row layout is hidden here. The confirm button is
		// registered so the activity can handle its clicks.
		helper.setGone(R.id.item_symptom_complication,false).addOnClickListener(R.id.item_symptom_tv_confirm);
	}
	/**
	 * Each related symptom becomes one inflated TextView. attachToRoot is false because the flow
	 * layout adds each returned view itself.
	 */
	private void initFlowLayout(final List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> data, final TagFlowLayout tagFlowLayout) {
		tagFlowLayout.setAdapter(new TagAdapter<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean>(data) {
			@Override
			public View getView(FlowLayout parent, int position, SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean relatSymptomListBean) {
				TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_symptom_complication_flow_tag,tagFlowLayout , false);
				// "%s" turns a null symptom name into the text "null" instead of throwing.
				textView.setText(String.format("%s", relatSymptomListBean.getSymptomName()));
				return textView;
			}
		});
	}
}
