/*
 * Shows the share screen from a fixed layout under a fixed title; it loads no data and registers
 * no listeners.
 */
package com.zalvivel.yaya.my;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;

/**
 * 分享界面
 */
public class MyShareActivity extends BaseActivity {
    @Override
    public void setLayout() {
        setTitle("传递健康");
        setContentView(R.layout.activity_my_share);
    }

    @Override
    public void initMember() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setHandler() {

    }
}
