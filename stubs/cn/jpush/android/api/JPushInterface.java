// Stand-in for the push SDK's JPushInterface (cn.jpush): the alias API. There is no push service
// here, so every alias operation succeeds. Its result goes out as a broadcast of
// ACTION_RECEIVE_MESSAGE to this app, so the manifest's JPushMessageReceiver subclasses get it in
// onAliasOperatorResult (alias set: the alias; alias deleted: null).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void setAlias(Context context, int sequence, String alias) {
        report(context, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        report(context, null);
    }

    private static void report(Context context, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("alias", alias).putExtra("errorCode", 0));
    }
}
