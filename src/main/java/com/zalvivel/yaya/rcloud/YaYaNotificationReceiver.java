/*
 * Handles push-notification callbacks from the IM push library with fixed answers and no other
 * work: each arrival returns true and each click returns false.
 */
package com.zalvivel.yaya.rcloud;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class YaYaNotificationReceiver extends PushMessageReceiver {
    // Push通知到达时触发
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        return true;
    }

    // Push消息被打开时会触发这个方法
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
