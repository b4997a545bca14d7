/*
 * Same gate for whole-item clicks: onNoMultiItemClick gets the adapter, view and position only
 * when 1500 ms have passed since the last forwarded click. Since lastClickTime starts at 0, the
 * first click passes, and all instances share the window.
 */
package com.zalvivel.yaya.widget.nomulticlick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnNoMultiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 上次点击的时间
     */
    private static long lastClickTime;
    /**
     * 连续点击的时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //当前系统时间(ms)
        long currentTime = System.currentTimeMillis();
        //和上次点击的时间间隔
        long deltaTime = currentTime - lastClickTime;
        //如果时间间隔不小于我们设定的快速点击时间范围
        if (deltaTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoMultiItemClick(adapter, view, position);
        }
    }

    public abstract void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position);

}
