/*
 * Gives the home-screen tests two list helpers. One counts rows from the adapter's data. The other
 * returns the item view at a position after clearing the static item-click guard and laying the
 * list out in a 1080×1920 pixel box.
 */
package com.zalvivel.yaya.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvivel.yaya.ServerTest;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;

import java.lang.reflect.Field;

/** Row helpers for the home screens' lists. */
public abstract class HomeTest extends ServerTest {

    public static int rows(View rv) {
        return ((BaseQuickAdapter) ((RecyclerView) rv).getAdapter()).getData().size();
    }

    /** The laid-out row (header rows count), with the app's double-tap guard cleared. */
    public static View row(View view, int position) {
        // Reflection failures become unchecked, so callers need not declare them.
        try {
            Field last = OnNoMultiItemClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RecyclerView rv = (RecyclerView) view;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Throws NullPointerException when no holder exists at the position, such as one outside
        // the 1920-pixel box.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
