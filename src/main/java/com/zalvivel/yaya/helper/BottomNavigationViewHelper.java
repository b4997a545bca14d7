/*
 * Turns off the shifting effect of a bottom navigation bar, so every item keeps its label and
 * stays in place. It reads the bar's first child as the menu view and updates each item view
 * directly. The cast on that first child runs before the try block, so a failure there is thrown
 * to the caller. Any exception raised inside the loop ends it silently.
 */
package com.zalvivel.yaya.helper;

import android.annotation.SuppressLint;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewHelper {


    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView navigationView) {
        // 获取到底部导航栏中的按钮视图父类，此处父类一定要使用，如果使用子类View的话，下面需要循环遍历相应的字view
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            // 此处可一次性设置所有的子类视图显示模式，此处会有警报，忽略就可以了，不影响使用
            menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            // 循环遍历所有的子类，根据代码分析所有的子类都是 BottomNavigationItemView 类型
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // 获取子类视图对象
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                // Showing the labels does not by itself stop an item from shifting, so the flag is
                // also cleared on each item view.
                itemView.setShifting(false);
            }
        } catch (Exception e) {
        }
    }

}
