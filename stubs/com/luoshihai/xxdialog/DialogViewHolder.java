// Stand-in for XXDialog's DialogViewHolder: the dialog's inflated layout with views looked up by id.
package com.luoshihai.xxdialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class DialogViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    DialogViewHolder(View convertView) {
        mConvertView = convertView;
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public DialogViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public DialogViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
