package com.zalvivel.yaya.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a notification whose tap sends the given broadcast intent.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "push";

    /**
     * requestCode keeps the pending intents of different notifications apart. The notification is
     * posted under the intent's "notificationId" extra, which the receiver cancels on tap.
     */
    public static void addNotificactionAndBroadcast(Context context, Intent intent, int requestCode, String title,
            String ticker, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(intent.getIntExtra("notificationId", requestCode), builder.build());
    }
}
