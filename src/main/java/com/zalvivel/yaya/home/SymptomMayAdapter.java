/*
 * Renders each symptom record as a title plus a flow of related-symptom tags, highlighting tags
 * whose id is in symptomIdList. Tapping a tag reports that single related symptom through
 * ISymptomMaySelectListener, while taps on the complication area and the confirm view go to the
 * adapter's child-click handling.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 症状或并发症
 */
public class SymptomMayAdapter extends BaseQuickAdapter<SymptomComplicationEntity.DataBean.RecordsBean, BaseViewHolder> {


    /**
     * Ids of chosen symptoms; the setter replaces this list with the caller's own instance, so
     * later changes to that list show up on the next rebind.
     */
    private List<String> symptomIdList = new ArrayList<>();  //选中的症状id
    private ISymptomMaySelectListener iSymptomMaySelectListener;

    public SymptomMayAdapter(@Nullable List<SymptomComplicationEntity.DataBean.RecordsBean> data) {
        super(R.layout.item_symptom_info, data);
    }

    public void setSymptomIdList(List<String> symptomIdList) {
        this.symptomIdList = symptomIdList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SymptomComplicationEntity.DataBean.RecordsBean item) {
        helper.setText(R.id.home_tv_symptom, item.getKeyName());
        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.item_symptom_flow_layout_symptom);

        List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> relatSymptomList = item.getRelatSymptomList();
        initFlowLayout(relatSymptomList, tagFlowLayout);


        // A new listener is attached on each bind and captures this row's list, so a recycled row
        // reports tags of the record it currently shows.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> selectList = new ArrayList<>();
                selectList.add(relatSymptomList.get(position));
                // The listener must be set through setiSymptomMaySelectListener before any tag is
                // tapped; it receives a one-element list.
                iSymptomMaySelectListener.selectSymptom(selectList);
                return false;
            }
        });

        helper.addOnClickListener(R.id.item_symptom_complication).addOnClickListener(R.id.item_symptom_tv_confirm);

    }


    private void initFlowLayout(List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> data, TagFlowLayout flowLayout) {
        // Positions collected while tags are built; being a Set, a position seen on repeated
        // getView calls is stored once.
        Set<Integer> selectedList = new HashSet<>();
        TagAdapter tagAdapter = new TagAdapter<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean itemInfo) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_symptom_flow_tag, flowLayout, false);
                // Selection is decided by id, not position: for example, with symptomIdList
                // holding only the id of the third tag, only position 2 is marked selected.
                if (symptomIdList.contains(itemInfo.getSymptomId())) {
                    tv.setSelected(true);
                    selectedList.add(position);
                } else {
                    tv.setSelected(false);
                }
                tv.setText(String.format("%s", itemInfo.getSymptomName()));

                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // selectedList is filled only inside getView, so it is passed after setAdapter, which has
        // the layout build its tags through getView, to mark those positions as checked.
        tagAdapter.setSelectedList(selectedList);
    }

    public void setiSymptomMaySelectListener(ISymptomMaySelectListener iSymptomMaySelectListener) {
        this.iSymptomMaySelectListener = iSymptomMaySelectListener;
    }

    public interface ISymptomMaySelectListener {
        void selectSymptom(List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> relatSymptomList);
    }
}
