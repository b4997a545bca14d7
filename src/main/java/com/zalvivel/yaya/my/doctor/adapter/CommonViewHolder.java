/*
 * Inflates a list row layout once and caches its child views so that an adapter can reuse rows.
 * get() either builds a new holder, which inflates the layout and stores itself as the root view's
 * tag, or takes the holder back from a recycled convertView's tag and updates its position.
 * getView memoizes findViewById results by id. setText and setImageResource go through getView and
 * return the holder, so calls can be chained.
 */
package com.zalvivel.yaya.my.doctor.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义通用的ViewHolder
 */
public class CommonViewHolder {
    private View mConvertView;
    private SparseArray<View> mViews;
    private int mPosition;


    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // Passing parent with attachToRoot false gives the row layout params from the parent but
        // leaves attaching it to the adapter's list.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        //setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (null == convertView) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        // Works only for a convertView that this class inflated, because the constructor is what
        // puts the holder into the tag.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过ViewId获取控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // For an id the layout lacks, findViewById gives null. That null is stored too, but
            // SparseArray.get cannot tell it apart from a missing key, so the lookup is repeated
            // on the next call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type surfaces as a ClassCastException where the
        // result is assigned, as in setText below.
        return (T) view;
    }

    /**
     * 给TextView设置Text
     *
     * @param viewId
     * @param text
     * @return
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int iconId) {
        ImageView view = getView(viewId);
        view.setImageResource(iconId);
        return this;
    }

}
