/*
 * Reserves gaps between grid cells in getItemOffsets and paints them in onDraw by filling each
 * child's decorated bounds around the child. Settings come only through Builder, and build
 * resolves the colour at once.
 */
package com.zalvivel.yaya.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured lines of one size between the cells of a vertical grid (not along its outer edges).
 * With a head (the first position spans the row), a line below the head is drawn only if asked.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private int size;
    private boolean existHead;
    private boolean showHeadDivider;

    private GridItemDecoration(Builder builder) {
        // build needs color() to have been called first, since colorRes is resolved into a colour
        // here.
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
        size = builder.size;
        existHead = builder.existHead;
        showHeadDivider = builder.showHeadDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (existHead && position == 0) {
            outRect.bottom = showHeadDivider ? size : 0;
            return;
        }
        int index = existHead ? position - 1 : position;
        // Requires a GridLayoutManager. column is taken from index % spanCount, so it holds only
        // when every non-head item spans one column.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = index % spanCount;
        // Splits one gap of size across the cells so every cell loses the same width. With size 12
        // and 3 spans, column 0 gets left 0 and right 8, column 1 gets left 4 and right 4, and
        // column 2 gets left 8 and right 0. Each cell gives up 8, and each neighbouring pair (8+4,
        // 4+8) adds up to 12.
        outRect.left = column * size / spanCount;
        outRect.right = size - (column + 1) * size / spanCount;
        // Only rows after the first get a top gap, so no line sits above the grid.
        outRect.top = index >= spanCount ? size : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets from getItemOffsets; the four rectangles
            // fill the strips above, below, left and right of the child.
            manager.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }

    public static class Builder {

        private Context context;
        private int colorRes;
        private int size;
        private boolean existHead;
        private boolean showHeadDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isExistHead(boolean existHead) {
            this.existHead = existHead;
            return this;
        }

        public Builder showHeadDivider(boolean showHeadDivider) {
            this.showHeadDivider = showHeadDivider;
            return this;
        }

        /** A colour resource id. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
