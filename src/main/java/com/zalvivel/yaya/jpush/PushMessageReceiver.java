/*
 * Receives JPush operation results; tag, mobile number and tag-check results are only logged,
 * while alias results drive a retry. The first failed alias call starts a timer that runs at once
 * and then every 120 seconds. Each run sets the alias again if the failed request had no alias, or
 * deletes it otherwise. A later success resets the shared counter and cancels the timer.
 */
package com.zalvivel.yaya.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Static so that a success reported to a later receiver instance can cancel the timer started
     * by an earlier one.
     */
    static Timer timer;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.e("jpush:onTagOperatorResult");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.e("jpush:onMobileNumberOperatorResult");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.e("jpush:onCheckTagOperatorResult");
    }

    @Override
    public void onAliasOperatorResult(final Context context, final JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        if (jPushMessage.getErrorCode() != 0) {
            Date runDate = Calendar.getInstance().getTime();
            // The counter counts failures since the last success; only the first failure starts a
            // timer, so the third failure in a row returns here without adding another.
            ++JPushGlobal.isJpushSuccess;
            if (JPushGlobal.isJpushSuccess > 1) {
                return;
            }
            //设置别名失败时，用定时器立即并每隔120秒重试
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A success resets the counter to 0, which makes any run still pending a
                    // no-op.
                    if (JPushGlobal.isJpushSuccess == 0) {
                        return;
                    }
                    if (StringUtils.isTrimEmpty(jPushMessage.getAlias())) {
                        CommonUtils.jPushSetAlias(context);
                    } else {
                        CommonUtils.jPushDeleteAlias(context);
                    }
                }
            }, runDate, 1000 * 120);
        } else {
            JPushGlobal.isJpushSuccess = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        LogUtils.e("jpush:Soma onAliasOperatorResult=" + jPushMessage.getErrorCode());
    }
}
