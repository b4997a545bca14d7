/*
 * Draws a horizontal divider strip under list rows. hasDivider decides for each row, and both
 * getItemOffsets and onDraw ask it, so the space reserved and the line painted match.
 */
package com.zalvivel.yaya.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured line of the given height below each row of a vertical list, inset by paddingLeft
 * and paddingRight. The last data row and the adapter's header and footer views get one only
 * when asked (both are drawn by default).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int height;
    private int paddingLeft;
    private int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = true;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position, such as ones being removed, get neither space nor line.
        if (position == RecyclerView.NO_POSITION) return false;
        int index = SpaceDecoration.dataIndex(parent, position);
        if (index < 0) return drawHeaderFooter;
        // With five data rows and drawLastItem false, index 4 fails 4 < 4 and gets no line, while
        // index 3 gets one.
        return drawLastItem || index < SpaceDecoration.dataCount(parent) - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            // The row gives up height pixels at its bottom, and onDraw paints the line there.
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // paddingLeft and paddingRight shorten the line further, inside the list's own padding.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) continue;
            // The line starts below the row's bottom margin, where the reserved space begins;
            // onDraw paints beneath the rows.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
