package com.zalvivel.common.base;

import android.app.Application;

/**
 * The manifest's application; keeps itself for code that has no Context at hand.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
    }
}
