/*
 * Receives JPush broadcasts, logs each one with its extras, and acts only on custom messages. For
 * a custom message it checks whether the app is in the foreground. In the foreground, an extra
 * JSON carrying msgType makes every live MainActivity and MyMessageActivity refresh its message
 * count, while other extra data opens AlertDialogActivity with the whole bundle. In the background
 * it posts a system notification whose tap goes to NotificationBroadcast, built with the context
 * stored in a field by the latest onReceive.
 */
package com.zalvivel.yaya.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalvivel.yaya.AlertDialogActivity;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.my.MyMessageActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    private static final int LOGOFF = 1000;
    /**
     * Set at the start of each onReceive, so showNotify builds its tap intent with the context of
     * the broadcast being handled.
     */
    private Context ctx;

    @Override
    public void onReceive(Context context, Intent intent) {

        ctx = context;

        Bundle bundle = intent.getExtras();

        LogUtils.e("推送消息JPushReceiver");
        // printBundle runs for every broadcast, whatever its action, before the action is
        // dispatched.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Only MESSAGE_RECEIVED leads to any work beyond logging; the other JPush actions, and
        // unknown ones, are just written to the log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt yields 0 when the id extra is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the connection extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the notification id as int and the connection flag as
        // boolean so they print with their real types; the EXTRA JSON is expanded to one line per
        // top-level key, e.g. {"msgType":4,"param":"x"} gives "key:cn.jpush.android.EXTRA, value:
        // [msgType - 4]" and "[param - x]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line for that key; the loop moves on to the next key.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Malformed JSON is only logged and adds no lines; the other keys are still
                    // printed.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String, which yields null for values stored as
                // another type.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /************************************************************************************
     * 自定义消息
     *
     * @param context
     * @param bundle
     ************************************************************************************/
    private void processCustomMessageNew(Context context, Bundle bundle) {
        if (AppUtils.isAppForeground()) {
            if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                Map<String, Object> extraMap = com.alibaba.fastjson.JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), Map.class);
                if (extraMap == null) {
                    return;
                }
                if (!extraMap.containsKey("msgType")) {
                    return;
                }

                List<Activity> activityList = ActivityUtils.getActivityList();
                for (Activity activity : activityList) {
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.getMessageCount();
                    }
                    if (activity instanceof MyMessageActivity) {
                        MyMessageActivity myActivity = (MyMessageActivity) activity;
                        myActivity.getMessageCount();
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                Map<String, Object> extraMap = com.alibaba.fastjson.JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), Map.class);
                if (extraMap != null && extraMap.containsKey("msgType")) {
                    String msgType = String.valueOf(extraMap.get("msgType") == null ? "" : extraMap.get("msgType"));

                    switch (msgType) {
                        case "4":
                        case "5":
                        case "6":
                        case "10":
                            showNotify(context, bundle);
                            break;
                        default:
                            break;
                    }
                }
            }
            showNotify(context, bundle);
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // Foreground state decides between refreshing the running screens and posting a system
        // notification.
        if (AppUtils.isAppForeground()) {

            // In the foreground, a missing or empty EXTRA means nothing is shown at all.
            if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {

                Map<String, Object> extraMap = com.alibaba.fastjson.JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), Map.class);
                // With a msgType key present the message is handled as a count update; any other
                // parsed content goes to the dialog below.
                if (extraMap != null && extraMap.containsKey("msgType")) {
                    // Every activity in the list is checked, so several stacked MainActivity or
                    // MyMessageActivity screens each refresh their count.
                    List<Activity> activityList = ActivityUtils.getActivityList();
                    for (Activity activity : activityList) {
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.getMessageCount();
                        }
                        if (activity instanceof MyMessageActivity) {
                            MyMessageActivity myActivity = (MyMessageActivity) activity;
                            myActivity.getMessageCount();
                        }
                    }
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // Activity; the dialog gets the whole push bundle under "data".
                    Intent intent = new Intent(context, AlertDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            }

        } else {
            // In the background, every custom message becomes a notification regardless of its
            // extra.
            showNotify(context, bundle);
        }
    }

    private void showNotify(Context context, Bundle bundle) {
        String dateTime = "" + System.currentTimeMillis();
        // The notification id is the clock in seconds, e.g. 12,345 ms gives 12; it travels in the
        // tap intent so NotificationBroadcast can cancel this notification.
        int notificationId = (int) (System.currentTimeMillis() / 1000);
        // The tap broadcast carries the id and the full push bundle, which NotificationBroadcast
        // reads back under "data".
        Intent buttonIntent = new Intent(ctx, NotificationBroadcast.class);
        buttonIntent.putExtra("notificationId", notificationId);
        buttonIntent.putExtra("data", bundle);
        // The millisecond time, cast to int, is passed as a separate int argument; both title
        // arguments are the app name and the body is the pushed message text.
        NotificationUtils.addNotificactionAndBroadcast(ctx, buttonIntent, (int) Long.parseLong(dateTime),
                context.getString(R.string.app_name),
                context.getString(R.string.app_name),
                bundle.getString("cn.jpush.android.MESSAGE"));
    }
}
