/*
 * Renders second-level categories for a filter screen, like GoodsSecondScreenAdapter, but lists
 * each row's third-level categories in a MyGridView. A row's arrow icon shows or hides that
 * section. A tap on a grid cell flips the entry's select flag and reports the second-level id,
 * third-level id and new state through OnTypeClickListener.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyGridView;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 筛选中的商品分类页面
 * 二级Adapter  使用的是GridView
 */

public class GoodsSecondScreenGridViewAdapter extends BaseQuickAdapter<SecondInfo, BaseViewHolder> {

    /**
     * Must be set through setOnTypeClicklistener before any grid cell is tapped, because the
     * item-click handler calls it directly.
     */
    public OnTypeClickListener onTypeClickListener;

    public GoodsSecondScreenGridViewAdapter(@Nullable List<SecondInfo> data) {
        super(R.layout.screen_type_third_gridview, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SecondInfo item) {
        holder.setText(R.id.screen_type_sceond_tv_type_name, item.getCategoryTwoName());

        final ImageView iv = (ImageView) holder.getView(R.id.screen_type_second_iv);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.screen_type_sceond_rl);
        MyGridView thirdGridView = (MyGridView) holder.getView(R.id.screen_type_second_gridview);

        //初始化Item中的布局
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden section is shown with the drop_bottom icon, and a shown one is hidden
                // with drop_top.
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
        final GoodsThirdScreenGridViewAdapter goodsThirdScreenGridViewAdapter = new GoodsThirdScreenGridViewAdapter(mContext, item.getThirdList());
        // Each bind attaches a new grid adapter over this item's third-level list, so recycled
        // rows show their own entries.
        thirdGridView.setAdapter(goodsThirdScreenGridViewAdapter);
        //设置Item的监听事件
        thirdGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click is on the whole grid cell, not a child view, and the index is looked
                // up in this row's adapter.
                ThirdInfo thirdInfo = goodsThirdScreenGridViewAdapter.getItem(i);
                if (thirdInfo!=null){
                    if (thirdInfo.isSelect()){
                        thirdInfo.setSelect(false);
                    }else {
                        thirdInfo.setSelect(true);
                    }
                    // The reported state is the value after the flip, with both ids taken from the
                    // tapped ThirdInfo.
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
