package com.zalvivel.common.base;

import android.app.Application;

import com.zalvivel.yaya.rcloud.GoodMessageItemProvider;

import io.rong.imkit.RongIM;

/**
 * The manifest's application; keeps itself for code that has no Context at hand, and
 * registers the chat's goods card.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    static {
        // Glide keeps its request under its own id, so screens may setTag on the images it fills.
        com.bumptech.glide.request.target.ViewTarget.setTagId(com.zalvivel.yaya.R.id.glide_tag);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        RongIM.registerMessageTemplate(new GoodMessageItemProvider());
    }
}
