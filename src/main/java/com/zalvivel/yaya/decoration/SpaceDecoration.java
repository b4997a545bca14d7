package com.zalvivel.yaya.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Transparent gaps of one size between the rows and columns of a vertical list or grid. The
 * adapter's header and footer views get none. By default there is also a gap above the first
 * row (paddingStart) and at the left and right edges (paddingEdgeSide).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean paddingStart = true;
    private boolean paddingEdgeSide = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = dataIndex(parent, parent.getChildAdapterPosition(view));
        if (index < 0) return;
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (paddingEdgeSide) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        outRect.top = index >= spanCount || paddingStart ? space : 0;
    }

    /**
     * The item's index among the adapter's data, or -1 for a header, footer or other extra view.
     */
    static int dataIndex(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION) return -1;
        if (!(adapter instanceof BaseQuickAdapter)) return position;
        int index = position - ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
        return index >= 0 && index < dataCount(parent) ? index : -1;
    }

    static int dataCount(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter) adapter).getData().size() : adapter.getItemCount();
    }
}
