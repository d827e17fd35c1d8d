package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * The app's notifications.
 */
public class NotificationUtils {

    private static int notificationId = 100;

    /**
     * Shows a notification that starts the intent's screen when tapped.
     */
    public static void showNotification(Context context, String title, String content, Intent intent) {
        int id = notificationId++;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        getManager(context).notify(id, builder.build());
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
