/*
 * Handles a tap on a push notification posted by JPushReceiver: it cancels that notification by
 * the id in the intent, then routes the user. A user who is not logged in goes to a fresh
 * LoginActivity. Otherwise the push extra picks the screen: an empty extra opens MainActivity, a
 * msgType opens the message list for that type, and anything else opens a visit details screen
 * chosen by sendUserType.
 */
package com.zalvivel.yaya.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.doctor.DoctorVisitDetailsActivity;
import com.zalvivel.yaya.login.LoginActivity;
import com.zalvivel.yaya.my.MyMessageListActivity;
import com.zalvivel.yaya.my.MyVisitDetailsActivity;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

import org.json.JSONException;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.e("----------------onReceive------------");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // -1 is the fallback when the intent carries no notification id.
            notificationManager.cancel(intent.getIntExtra("notificationId", -1));
        }
        if (!Utils.isLogin(context)) {
            // Any LoginActivity already in the stack is finished first, so only the newly started
            // one remains.
            if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                ActivityUtils.finishActivity(LoginActivity.class);
            }
            Utils.gotoActivityWithContext(context, LoginActivity.class, null, null);
        } else {
            Bundle bundle = intent.getBundleExtra("data");
            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                Map<String, Object> extraMap = JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), Map.class);
                if (extraMap != null && extraMap.containsKey("msgType")) {
                    // msgType is turned into a string and parsed, so 4 and "4" both give 4; a
                    // non-numeric value throws NumberFormatException.
                    Utils.gotoActivity(context, MyMessageListActivity.class, "msgType", Integer.parseInt(String.valueOf(extraMap.get("msgType"))));
                }
                else {
                    // Both default to empty; getString throws on a missing key, so a missing
                    // sendUserType or bad JSON leaves it empty and routes to
                    // MyVisitDetailsActivity.
                    String param = "";
                    String sendUserType = "";
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        param = jsonObject.getString("param");
                        sendUserType = jsonObject.getString("sendUserType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // sendUserType "1" opens the doctor's visit details; any other value,
                    // including empty, opens the user's.
                    if (!"".equals(sendUserType) && "1".equals(sendUserType)) {
                        Utils.gotoActivity(context, DoctorVisitDetailsActivity.class, true, "message", param);
                    } else {
                        Utils.gotoActivity(context, MyVisitDetailsActivity.class, true, "message", param);
                    }
                }

            }
        }
    }
}
