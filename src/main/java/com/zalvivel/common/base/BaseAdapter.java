/*
 * Supplies the count, item and id methods of a list adapter from a shared list, plus an inflater
 * for the subclass's rows.
 */
package com.zalvivel.common.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A ListView/GridView adapter over mList; subclasses write getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> mList;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context, List<T> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reads as empty, but getItem indexes mList directly, so it needs a non-null
        // list and a position below getCount.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves when the list shifts.
        return position;
    }
}
