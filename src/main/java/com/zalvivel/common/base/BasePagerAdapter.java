/*
 * Keeps a data list and a parallel list of inflated item views for a pager, with one view per data
 * item. setData rebuilds both lists and notifies the pager. instantiateItem is left to subclasses,
 * and it must return the view itself because isViewFromObject compares by identity.
 */
package com.zalvivel.common.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected List<T> mList;
    protected List<View> mViewList;
    protected Context mContext;

    protected LayoutInflater mInflater;

    public BasePagerAdapter(Context context) {
        mList = new ArrayList();
        mViewList = new ArrayList();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<T> list, int itemResId) {
        mList.clear();
        mViewList.clear();
        mList.addAll(list);

        for (int i = 0; i < mList.size(); i++) {
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            View view = mInflater.inflate(itemResId, null);
            mViewList.add(view);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that was actually added, which may be from an earlier setData call.
        container.removeView((View) object);
    }
}
