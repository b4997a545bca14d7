// Stand-in for the yzs ImageShowPickerView library (not served): a grid of picked images, each
// with a delete mark, plus an "add" cell while fewer than the maximum number are shown.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowPickerView extends RecyclerView {
    private static final int TYPE_PIC = 0, TYPE_ADD = 1;
    private final List<ImageShowPickerBean> mData = new ArrayList<>();
    private ImageLoader mLoader;
    private ImageShowPickerListener mListener;
    private int mMaxNum = 9;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public void setImageLoaderInterface(ImageLoader loader) {
        mLoader = loader;
    }

    public void setPickerListener(ImageShowPickerListener listener) {
        mListener = listener;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        refresh();
    }

    /** Shows a copy of the given list; later changes to it don't reach the grid. */
    public void setNewData(List<? extends ImageShowPickerBean> data) {
        mData.clear();
        mData.addAll(data);
        refresh();
    }

    public void addData(ImageShowPickerBean bean) {
        mData.add(bean);
        refresh();
    }

    public void addData(List<? extends ImageShowPickerBean> data) {
        mData.addAll(data);
        refresh();
    }

    public List<ImageShowPickerBean> getDataList() {
        return mData;
    }

    public void show() {
        setAdapter(new PickerAdapter());
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private int remain() {
        return mMaxNum - mData.size();
    }

    private class PickerAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return remain() > 0 ? mData.size() + 1 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < mData.size() ? TYPE_PIC : TYPE_ADD;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float dp = getResources().getDisplayMetrics().density;
            FrameLayout cell = new FrameLayout(getContext());
            cell.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (80 * dp)));
            cell.setPadding((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            ImageView pic = new ImageView(getContext());
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(pic, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (viewType == TYPE_PIC) {
                cell.addView(new ImageView(getContext()),
                        new FrameLayout.LayoutParams((int) (20 * dp), (int) (20 * dp), Gravity.TOP | Gravity.END));
            }
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView pic = (ImageView) cell.getChildAt(0);
            if (holder.getItemViewType() == TYPE_ADD) {
                mLoader.displayImage(getContext(), Integer.valueOf(android.R.drawable.ic_input_add), pic);
                pic.setOnClickListener(v -> mListener.addOnClickListener(remain(), v));
                return;
            }
            ImageShowPickerBean bean = mData.get(position);
            mLoader.displayImage(getContext(), bean.setImageShowPickerUrl(), pic);
            pic.setOnClickListener(v -> mListener.picOnClickListener(mData, holder.getAdapterPosition(), remain(), v));
            ImageView del = (ImageView) cell.getChildAt(1);
            int delRes = bean.setImageShowPickerDelRes();
            mLoader.displayImage(getContext(), Integer.valueOf(delRes != 0 ? delRes : android.R.drawable.ic_delete), del);
            del.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                mData.remove(pos);
                notifyDataSetChanged();
                mListener.delOnClickListener(pos, remain(), v);
            });
        }
    }
}
