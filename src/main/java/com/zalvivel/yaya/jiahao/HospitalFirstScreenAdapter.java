/*
 * Renders hospital filter groups: each row holds a group title, a collapse arrow and a nested
 * three-column grid of options built with HospitalSecondScreenAdapter. Collapse state is kept in
 * collapsedTypes under the group's type name, and selection state is kept on each
 * HospitalScrrenData object, so both survive row recycling and re-binding. Tapping an option
 * toggles its selection, with the "范围" group kept to a single choice. It then reports the group,
 * option id and new state through OnTypeClickListener, which must be set with
 * setOnTypeClicklistener before any option is tapped.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.HospitalScreenSearch;
import com.zalvivel.yaya.entity.HospitalScrrenData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HospitalFirstScreenAdapter extends BaseQuickAdapter<HospitalScreenSearch, BaseViewHolder> {
    /**
     * Callback for option taps: type is the group name, id is the option id as a string, and
     * isSelect is the option's state after the tap.
     */
    interface OnTypeClickListener{
        void onTypeClick(String type,String id,boolean isSelect);
    }

    public OnTypeClickListener onTypeClickListener;
    /**
     * Type names of the groups currently collapsed; groups with the same type string share one
     * entry, so they show the same collapse state on their next bind.
     */
    private final Set<String> collapsedTypes = new HashSet<String>();

    public HospitalFirstScreenAdapter(@Nullable List<HospitalScreenSearch> data) {
        super(R.layout.screen_type_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalScreenSearch hospitalScreenSearch) {
        helper.setText(R.id.screen_type_first_tv_type_name,hospitalScreenSearch.getType());
        ImageView iv = (ImageView) helper.getView(R.id.screen_type_first_iv);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.screen_type_sceond_rl);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.screen_type_sceond_rv);
        // Applies the stored state before wiring the click, because a recycled row may still show
        // another group's visibility and arrow.
        boolean collapsed = collapsedTypes.contains(hospitalScreenSearch.getType());
        relativeLayout.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        iv.setImageResource(collapsed ? R.drawable.drop_top : R.drawable.drop_bottom);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles based on the panel's current visibility and records the result in
                // collapsedTypes so later binds repeat it; drop_top marks a collapsed group and
                // drop_bottom an expanded one.
                if(relativeLayout.getVisibility() == View.GONE){
                    relativeLayout.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.drop_bottom);
                    collapsedTypes.remove(hospitalScreenSearch.getType());
                }else{
                    relativeLayout.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.drop_top);
                    collapsedTypes.add(hospitalScreenSearch.getType());
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new inner adapter is made on each bind and filled with this group's options. Nested
        // scrolling is off so the outer list does the scrolling.
        HospitalSecondScreenAdapter mAdapter = new HospitalSecondScreenAdapter(new ArrayList<HospitalScrrenData>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setNewData(hospitalScreenSearch.getScrrenData());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HospitalScrrenData mHospitalScrrenData = (HospitalScrrenData) adapter.getItem(position);
                if(mHospitalScrrenData != null){
                    // An option that is on is turned off; otherwise it is turned on.
                    if(mHospitalScrrenData.isSelect()){// 此项已选，取消选择
                        mHospitalScrrenData.setSelect(false);
                    }else{//此项未选，选中
                        // In the "范围" group every option is cleared before the tapped one is set,
                        // so the group stays single-choice; other groups allow several. Example:
                        // with A on, tapping B turns A off and B on, and the callback gets B's id
                        // with true.
                        if("范围".equals(hospitalScreenSearch.getType())){
                            List<HospitalScrrenData> list = hospitalScreenSearch.getScrrenData();
                            if(list != null && list.size()>0){
                                for(HospitalScrrenData mData:list){
                                    mData.setSelect(false);
                                }
                            }
                        }
                        mHospitalScrrenData.setSelect(true);
                    }
                    // The listener is called without a null check, so a tap before
                    // setOnTypeClicklistener throws a NullPointerException.
                    onTypeClickListener.onTypeClick(hospitalScreenSearch.getType(),String.valueOf(mHospitalScrrenData.getId()),mHospitalScrrenData.isSelect());
                }
            }
        });
    }

    public void setOnTypeClicklistener(OnTypeClickListener listener){
        this.onTypeClickListener = listener;
    }
}
