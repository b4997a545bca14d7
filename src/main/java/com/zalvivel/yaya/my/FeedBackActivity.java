/*
 * Collects feedback text and sends it to the server together with the user's account id when the
 * title-bar right button is tapped. Text that is empty or only whitespace is refused with a toast.
 * The screen closes only after the server reports success; on failure it shows the error and keeps
 * the text.
 */
package com.zalvivel.yaya.my;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.FeedBackForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.StringUtils;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.feedback_et_content)
    EditText feedbackEtContent;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_feed_back);
        setTitle("意见反馈");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initMember() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack();
            }
        });
    }

    private void feedBack() {
        String content = CommonUtils.getTextString(feedbackEtContent);
        // isTrimEmpty also rejects text made only of spaces, so blank feedback never reaches the
        // server.
        if (StringUtils.isTrimEmpty(content)) {
            toast("请输入意见反馈内容");
            return;
        }
        // The form carries the user's account id and the text, and the request runs on IO with
        // results delivered on the main thread.
        RxHttp.getInstance().getSyncServer()
                .feedBack(CommonUtils.getToken(), new FeedBackForm(CommonUtils.getUserAccountId(), content))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity result) {
                        toast("反馈成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
