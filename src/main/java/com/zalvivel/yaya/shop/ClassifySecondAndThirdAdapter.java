/*
 * Binds each second-level category to a row showing its name above a grid of its third-level
 * entries. Each row gets its own ClassifyThirdGridViewAdapter over that category's third list.
 * Tapping a grid cell flips the selection flag on that ThirdInfo and reports the ids and new state
 * to the registered listener. The grid is then refreshed. Register a listener with
 * setOnTypeClicklistener before any tap, because the click handler calls it directly.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyGridView;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifySecondAndThirdAdapter extends BaseQuickAdapter<SecondInfo, BaseViewHolder> {

    public OnTypeClickListener onTypeClickListener;

    public ClassifySecondAndThirdAdapter(@Nullable List<SecondInfo> data) {
        super(R.layout.item_classify_second_third, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondInfo item) {
        helper.setText(R.id.classify_sceond_tv_type_name, item.getCategoryTwoName());
        RelativeLayout classifySceondRl = helper.getView(R.id.classify_sceond_rl);
        MyGridView classifySecondGridview = helper.getView(R.id.classify_second_gridview);
        // A new adapter is built on every convert call, so a recycled row never keeps the previous
        // category's entries. The selection flag is stored on the ThirdInfo objects themselves,
        // not in the adapter.
        final ClassifyThirdGridViewAdapter classifyThirdGridViewAdapter = new ClassifyThirdGridViewAdapter(mContext, item.getThirdList());
        classifySecondGridview.setAdapter(classifyThirdGridViewAdapter);
        //商品分类三级点击事件
        classifySecondGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//标签多选事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This ThirdInfo shadows the outer SecondInfo item; the ids sent below both come
                // from it.
                ThirdInfo item = classifyThirdGridViewAdapter.getItem(position);
                if (item != null) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    // Called after the toggle, so isSelect() reports the new state, for example
                    // true on the first tap of an unselected entry.
                    onTypeClickListener.onTypeClick(item.getCategoryTwoId(),item.getCategoryThreeId(),item.isSelect());
                    // Rebinds every cell of this grid after the flag change.
                    classifyThirdGridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnTypeClicklistener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnTypeClickListener {
        void onTypeClick(String categoryTwoId, String categoryThreeId, boolean isSelected);
    }

}
