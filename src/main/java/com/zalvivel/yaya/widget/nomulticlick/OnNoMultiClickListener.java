/*
 * Wraps a click listener so onNoMultiClick runs only when at least 1000 ms have passed since the
 * last accepted click. Because lastClickTime is static, every instance of this class shares that
 * one window.
 */
package com.zalvivel.yaya.widget.nomulticlick;

import android.view.View;

public abstract class OnNoMultiClickListener implements View.OnClickListener {

    /**
     * 上次点击的时间
     */
    private static long lastClickTime;
    /**
     * 连续点击的时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;


    @Override
    public void onClick(View v) {
        //当前系统时间(ms)
        long currentTime = System.currentTimeMillis();
        //和上次点击的时间间隔
        long deltaTime = currentTime - lastClickTime;
        //如果时间间隔不小于我们设定的快速点击时间范围
        if (deltaTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoMultiClick(v);
        }
    }

    public abstract void onNoMultiClick(View v);
}
