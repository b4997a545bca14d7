// Stand-in for zhy TagFlowLayout: a FlowLayout of its adapter's tag views; a tap toggles the tag's
// selected state and is reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            int position = i;
            // A tap always toggles, with no limit on how many tags are selected. The library's
            // max_select attribute, which can make the layout single-choice, has no effect here.
            tagView.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (v.isSelected()) mTagAdapter.mCheckedPosList.add(position);
                else mTagAdapter.mCheckedPosList.remove(position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
            });
            addView(tagView);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mTagAdapter.mCheckedPosList.contains(i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
