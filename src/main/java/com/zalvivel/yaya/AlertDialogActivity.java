/*
 * Shows a push notification as a centered dialog-style screen with the message text and
 * cancel/confirm buttons. The message text and an id are read from the "data" bundle, whose extra
 * string is parsed as JSON; cancel just closes the screen, while confirm marks alert messages read
 * on the server and opens MyVisitDetailsActivity with the id under "message". onNewIntent repeats
 * the parsing and binding, so a new notification replaces the content shown.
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
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDialogActivity extends AppCompatActivity {

    /**
     * Holds the "param" value from the latest parsed notification and is read when confirm is
     * tapped; it starts as "".
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);

        // Width is the screen width minus 160 pixels, so a 1080-pixel-wide screen gives a
        // 920-pixel dialog; height wraps the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() - 160, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        Bundle bundle = getIntent().getBundleExtra("data");
        String content = "";
        try {
            // The extra string must be valid JSON with a "param" key; otherwise the JSONException
            // is caught, content stays "" and the dialog shows no text.
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            id = jsonObject.getString("param");
            // Read only after "param" succeeds, so a parse failure leaves the text empty even if
            // the message extra exists.
            content = bundle.getString("cn.jpush.android.MESSAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);

        tv_content.setText(content);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the messages read and opens the visit details for the parsed id without
                // waiting for the server reply.
                patientAlertMsgRead();
                Utils.gotoActivity(AlertDialogActivity.this, MyVisitDetailsActivity.class, true, "message", id);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below returns the new notification rather than
        // the one that created the screen.
        setIntent(intent);

        Bundle bundle = getIntent().getBundleExtra("data");
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // If parsing fails here, id keeps the value from the earlier notification while the
            // text is reset to "".
            id = jsonObject.getString("param");
            content = bundle.getString("cn.jpush.android.MESSAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);

        tv_content.setText(content);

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
                Utils.gotoActivity(AlertDialogActivity.this, MyVisitDetailsActivity.class, true, "message", id);
            }
        });
    }

    /**
     * Sends the user token to the server's alert-message-read call; success only logs and failure
     * is not acted on.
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
