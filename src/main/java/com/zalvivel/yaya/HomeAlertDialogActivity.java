/*
 * Shows an in-app message as a centered dialog-style screen, reusing the alert layout. The message
 * comes as a serialized MsgContent in the "data" extra; cancel closes the screen, while confirm
 * marks alert messages read on the server and opens MyVisitDetailsActivity with the message's
 * getInqId value under "message".
 */
package com.zalvivel.yaya;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.MsgContent;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class HomeAlertDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);

        // Same sizing as AlertDialogActivity: screen width minus 160 pixels, for example 920
        // pixels on a 1080-pixel screen.
        getWindow().setLayout(ScreenUtils.getScreenWidth() - 160, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        Intent intent = getIntent();
        // Declared final so the confirm listener can read getInqId when tapped; the extra must be
        // a MsgContent or the cast fails.
        final MsgContent msgContent = (MsgContent) intent.getSerializableExtra("data");


        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);

        tv_content.setText(msgContent.getContent());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patientAlertMsgRead();
                // Passes the inquiry id from the message, not a parsed JSON value, as the
                // "message" extra.
                Utils.gotoActivity(HomeAlertDialogActivity.this, MyVisitDetailsActivity.class, true, "message", msgContent.getInqId());
            }
        });

    }

    /**
     * Sends the user token to the read call; success only logs, and failure has an empty handler.
     */
    private void patientAlertMsgRead() {
        RxHttp.getInstance()
                .getSyncServer()
                .patientAlertMsgRead(CommonUtils.getToken())
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        LogUtils.e("消息已读");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {


                    }
                });
    }
}
