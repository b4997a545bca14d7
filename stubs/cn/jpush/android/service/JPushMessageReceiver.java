// Stand-in for the push SDK's JPushMessageReceiver (cn.jpush): receives the alias results that
// JPushInterface broadcasts (action cn.jpush.android.intent.RECEIVE_MESSAGE) and hands them to
// onAliasOperatorResult. The SDK's other operations don't exist here, so their callbacks never run.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra("alias"),
                intent.getIntExtra("errorCode", 0)));
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
