/*
 * Shows a policy page in a WebView, setting the screen title from the intent's "type" extra before
 * loading one fixed page address.
 */
package com.zalvivel.yaya.login;

import android.webkit.WebView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.wv_open_shop_protoco)
    WebView wvOpenShopProtoco;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_open_shop_protoco);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The empty default lets a missing "type" extra fall through to the generic title case.
        String type = "";
        if(getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        switch (type){
            case "privacy":
                setTitle("隐私政策");
                break;
            case "agreement":
                setTitle("用户服务协议与隐私政策");
                break;
            default:
                setTitle("协议");
        }
        // The same page loads for every type, so only the title differs between the cases.
        wvOpenShopProtoco.loadUrl("http://www.clinic-portal.example/privacy.html");
    }
}
