/*
 * Shows a web page in a progress web view that fills the screen, loading the address the launching
 * intent passed under the "h5_path" extra.
 */
package com.zalvivel.yaya.home;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.ProgressWebView;

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.activity_web_view)
    ProgressWebView activityWebView;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initMember() {
        // If the extra is missing, url is null and is passed to loadUrl unchanged.
        String url = getIntent().getStringExtra("h5_path");
        activityWebView.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setHandler() {

    }
}
