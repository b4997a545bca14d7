/*
 * Renders second-level categories for a filter screen, each row holding a nested three-column
 * RecyclerView of its third-level categories. A row's arrow icon shows or hides the nested
 * section. Tapping a third-level entry flips its select flag and reports the second-level id,
 * third-level id and new state through OnTypeClickListener.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选中的商品分类页面
 * 二级Adapter  使用的是RecyclerView
 */

public class GoodsSecondScreenAdapter extends BaseQuickAdapter<SecondInfo, BaseViewHolder> {

    /**
     * Must be set through setOnTypeClicklistener before any third-level entry is tapped, because
     * the click handler calls it directly.
     */
    public OnTypeClickListener onTypeClickListener;

    public GoodsSecondScreenAdapter(@Nullable List<SecondInfo> data) {
        super(R.layout.screen_type_third, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SecondInfo item) {
        holder.setText(R.id.screen_type_sceond_tv_type_name, item.getCategoryTwoName());

        final ImageView iv = (ImageView) holder.getView(R.id.screen_type_second_iv);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.screen_type_sceond_rl);
        final RecyclerView thirdRecyclerView = (RecyclerView) holder.getView(R.id.screen_type_third_rv);

        //初始化Item中的布局
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles the row open or closed. A hidden section is shown with the
                // drop_bottom icon, and a shown one is hidden with drop_top.
                if (relativeLayout.getVisibility() == View.GONE){
                    relativeLayout.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.drop_bottom);
                }else {
                    relativeLayout.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.drop_top);
                }
            }
        });

        //设置Item的布局
        thirdRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // A new nested adapter is created on every bind, so a recycled row never keeps the
        // previous item's third-level list or click handler.
        GoodsThirdScreenAdapter goodsThirdScreenAdapter = new GoodsThirdScreenAdapter(new ArrayList<ThirdInfo>());
        thirdRecyclerView.setAdapter(goodsThirdScreenAdapter);
        thirdRecyclerView.setHasFixedSize(false);// recycler_view 优化 不设置固定大小
        // Nested scrolling is disabled so drags go to the outer list. The nested grid sizes to its
        // content instead of scrolling on its own.
        thirdRecyclerView.setNestedScrollingEnabled(false);
        // recycler_view 优化 设置三级菜单的缓存数目
        thirdRecyclerView.setItemViewCacheSize(200);
        goodsThirdScreenAdapter.setNewData(item.getThirdList());

        //设置Item的监听事件
        goodsThirdScreenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which the check below
                // guards against.
                ThirdInfo thirdInfo = (ThirdInfo) adapter.getItem(position);
                if (thirdInfo!=null){
                    if (thirdInfo.isSelect()){
                        thirdInfo.setSelect(false);
                    }else {
                        thirdInfo.setSelect(true);
                    }

                    // Both ids are read from the tapped ThirdInfo, not from the outer SecondInfo,
                    // and the reported state is the value after the flip.
                    onTypeClickListener.onTypeClick(thirdInfo.getCategoryTwoId(),thirdInfo.getCategoryThreeId(),thirdInfo.isSelect());
                }
            }
        });
    }

    /**
     * 设置商品类别点击事件
     * @param onTypeClickListener
     */
    public void setOnTypeClicklistener(OnTypeClickListener onTypeClickListener){
        // Replaces any earlier listener, and all rows share the single instance.
        this.onTypeClickListener = onTypeClickListener;
    }

    /**
     * 商品分类条目单击时触发的事件
     */
    interface OnTypeClickListener {
        /**
         * 点击Item时触发的事件
         * @param secondTypeId 代表点击的分类二级的id
         * @param thirdTypeId 代表点击的分类三级的id
         * @param isCheck 此次点击是选中还是取消选中
         */
        void onTypeClick(String secondTypeId, String thirdTypeId, boolean isCheck);
    }
}
