/*
 * Shows the shop-opening agreement: setLayout sets the title and a layout holding a WebView, and
 * initMember points that WebView at a fixed page address.
 */
package com.zalvivel.yaya.shop;

import android.webkit.WebView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;

/**
 * 开店协议页
 */

public class OpenShopProtocolActivity extends BaseActivity {


    @BindView(R.id.wv_open_shop_protoco)
    WebView wvOpenShopProtoco;

    @Override
    public void setLayout() {
        setTitle("吖吖开店协议");
        setContentView(R.layout.activity_open_shop_protoco);
    }

    @Override
    public void initMember() {
        // Uses the bound WebView field, which stays null until the binding has run.
        wvOpenShopProtoco.loadUrl("http://manage.example/web/H5/" + "protocol.html");
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }
}
