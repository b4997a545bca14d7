/*
 * Lists first-level categories, and each row holds its own nested list of second-level types.
 * convert fills the name, hides the row icon and binds a fresh GoodsSecondScreenGridViewAdapter
 * with the row's second list. Clicks in a nested list are forwarded to the single listener set on
 * this adapter, prefixed with the row's category id.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsFirstScreenAdapter extends BaseQuickAdapter<FirstInfo, BaseViewHolder> {

    /**
     * Must be set before any second-level item is clicked, since the forwarding callback calls it
     * without a check.
     */
    public OnTypeClickListener onTypeClickListener;

    public GoodsFirstScreenAdapter( @Nullable List<FirstInfo> data) {
        super(R.layout.screen_type_second, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FirstInfo item) {
        helper.setText(R.id.screen_type_first_tv_type_name, item.getCategoryName());
        ImageView iv = helper.getView(R.id.screen_type_first_iv);
        RecyclerView rv = helper.getView(R.id.screen_type_sceond_rv);
        iv.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new inner adapter and layout manager are created on every bind rather than reused.
        final GoodsSecondScreenGridViewAdapter adapter = new GoodsSecondScreenGridViewAdapter(new ArrayList<>());
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // A cache of up to 200 views keeps off-screen nested rows attached to their data instead
        // of rebinding them.
        rv.setItemViewCacheSize(200);
        rv.setAdapter(adapter);
        adapter.setNewData(item.getSecondList());
        adapter.setOnTypeClicklistener(new GoodsSecondScreenGridViewAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String typeId, String typeName, boolean isSelected) {
                // Arguments go out as category id, type id, type name and selected flag, filling
                // the interface's parameters in that order.
                onTypeClickListener.onTypeClick(item.getCategoryId(),typeId, typeName, isSelected);
            }
        });
    }

    public void setOnTypeClicklistener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    interface OnTypeClickListener {
        void onTypeClick(String firstId,String type, String id, boolean isSelected);
    }
}
