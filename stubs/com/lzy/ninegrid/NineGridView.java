// Stand-in for the lzy NineGridView library (not served): up to nine thumbnails in a grid of three
// columns (two for four pictures, one larger cell for a single picture), drawn by the ImageLoader
// set once with setImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static ImageLoader sImageLoader;
    private final int mGap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // Pictures after the ninth are dropped with no mark. The real grid shows how many pictures
        // are left over its last cell.
        for (int i = 0; i < Math.min(infos.size(), 9); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, infos));
            addView(image);
            sImageLoader.onDisplayImage(getContext(), image, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    private int columns() {
        return getChildCount() == 1 ? 1 : getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int third = (width - 2 * mGap) / 3;
        return getChildCount() == 1 ? 2 * third + mGap : third;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int rows = (n + columns() - 1) / columns();
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int y = getPaddingTop() + (i / columns()) * (cell + mGap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);
    }
}
