/*
 * Shows a static example of how ID card photos should be uploaded; it only sets the title and
 * layout and keeps no state, handlers or listeners.
 */
package com.zalvivel.yaya.shop;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;

/**
 * 上传身份证图像示例页面
 */
public class UploadIdCardExampleActivity extends BaseActivity {
    @Override
    public void setLayout() {
        setTitle("上传身份证示例图");
        setContentView(R.layout.activity_upload_example);
    }

    @Override
    public void initMember() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }
}
