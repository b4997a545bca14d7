/*
 * A screen titled 提示 that shows a fixed notice to wait for the submitted data to be approved
 * before logging in; it sets no handlers or listeners.
 */
package com.zalvivel.yaya.my.doctor;

import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;

public class TipsActivity extends BaseActivity {


    @BindView(R.id.tips_text)
    TextView tipsText;

    @Override
    public void setLayout() {
        setTitle("提示");
        setContentView(R.layout.activity_tips);
    }

    @Override
    public void initMember() {
        // Formatting with "%s" returns the text unchanged.
        tipsText.setText(String.format("%s", "您的资料已经提交成功，请等待审核通过后再登录！"));
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void setListener() {
    }

}
