/*
 * Builds a filter panel in which each first-level category row holds a collapsible three-column
 * grid of its second-level tags. Collapse state is kept in collapsedCategoryIds by category id, so
 * a recycled row redraws with the right state; rows are expanded by default. Tapping a tag flips
 * its select flag. It then reports the first-level id, the tag's id and the new flag to the
 * OnTypeClickListener set through setOnTypeClicklistener.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KnowledgeFirstScreenAdapter extends BaseQuickAdapter<FirstInfo, BaseViewHolder> {
    /**
     * Must be set before any tag is tapped, because the tag click handler calls it directly.
     */
    public OnTypeClickListener onTypeClickListener;
    /**
     * Ids of the categories the user has collapsed; an id that is absent from the set means
     * expanded.
     */
    private final Set<String> collapsedCategoryIds = new HashSet<String>();

    public KnowledgeFirstScreenAdapter(@Nullable List<FirstInfo> data) {
        super(R.layout.screen_type_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FirstInfo item) {
        helper.setText(R.id.screen_type_first_tv_type_name, item.getCategoryName());//第一类别标题
        //隐藏和展开第二类别
        final ImageView iv = (ImageView) helper.getView(R.id.screen_type_first_iv);//展开
        final RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.screen_type_sceond_rl);//第二类别整体布
        final RecyclerView secondRecyclerView = (RecyclerView) helper.getView(R.id.screen_type_sceond_rv);//第二类别列表
        // State is read from the set, not from the recycled view, which may still show another
        // category's visibility.
        boolean collapsed = collapsedCategoryIds.contains(item.getCategoryId());
        relativeLayout.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        iv.setImageResource(collapsed ? R.drawable.drop_top : R.drawable.drop_bottom);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility and records the result in the set; for
                // example, collapsing category A adds A, so a later rebind keeps it hidden.
                if (relativeLayout.getVisibility() == View.GONE) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.drop_bottom);
                    collapsedCategoryIds.remove(item.getCategoryId());
                } else {
                    relativeLayout.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.drop_top);
                    collapsedCategoryIds.add(item.getCategoryId());
                }
            }
        });
        // A new grid and adapter are made on every bind, so the grid always shows the current
        // item's SecondInfo list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        secondRecyclerView.setLayoutManager(gridLayoutManager);//列数,方向
        final KnowledgeSecondScreenAdapter knowledgeSecondScreenAdapter = new KnowledgeSecondScreenAdapter(new ArrayList<SecondInfo>());
        secondRecyclerView.setAdapter(knowledgeSecondScreenAdapter);
        secondRecyclerView.setHasFixedSize(false);
        secondRecyclerView.setNestedScrollingEnabled(false);
        knowledgeSecondScreenAdapter.setNewData(item.getSecondList());//展示第二类别标题
        //第二类别标题点击
        knowledgeSecondScreenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SecondInfo secondInfo = (SecondInfo) adapter.getItem(position);
                if (secondInfo == null) return;
                // Each tag toggles on its own, so several tags in one category can be selected at
                // once.
                if (secondInfo.isSelect()) {
                    secondInfo.setSelect(false);
                } else {
                    secondInfo.setSelect(true);
                }
                // Reports the flag after the flip, so the first tap sends true and the second
                // sends false.
                onTypeClickListener.onTypeClick(item.getCategoryId(), secondInfo.getCategoryTwoId(), secondInfo.isSelect());
            }
        });
    }

    //筛选标题点击监听
    public void setOnTypeClicklistener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnTypeClickListener {
        void onTypeClick(String CategoryOneId, String CategoryTwoId, boolean isSelect);
    }
}
