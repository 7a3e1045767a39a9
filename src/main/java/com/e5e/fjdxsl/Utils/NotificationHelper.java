/*
 * Posts notifications on one app channel; tapping one reopens MainActivity with the notification's
 * category, title, text and id as extras. On Android 8 and above, createNotificationChannel must
 * run before createNotification, because notifications sent to a channel that was never registered
 * are not shown.
 */
package com.e5e.fjdxsl.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.e5e.fjdxsl.Conf;
import com.e5e.fjdxsl.MainActivity;
import com.e5e.fjdxsl.R;

public class NotificationHelper {

    /**
     * Shared by all calls in the process and reset to 0 when the process restarts.
     */
    private static int notifyId = 0;

    /** 创建通知渠道 **/
    public static void createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(Conf.NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** 发送通知，way为提示方式（声音1、振动2、指示灯4），点击后打开MainActivity并带上通知内容 **/
    public static void createNotification(Context context, int way, int cType, String title, String text) {
        // The same id serves as both the notification id and the PendingIntent request code, so
        // each notification keeps its own extras. If the codes were shared, FLAG_UPDATE_CURRENT
        // would overwrite earlier extras. The first call gets id 1 and the second id 2.
        int id = ++notifyId;
        Intent intent = new Intent(context, MainActivity.class);
        // Combined with NEW_TASK, CLEAR_TASK discards the existing task, so MainActivity starts
        // fresh with these extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("NOTIFY_CTYPE", cType);
        intent.putExtra("NOTIFY_TITLE", title);
        intent.putExtra("NOTIFY_CONTENT", text);
        intent.putExtra("NOTIFY_ID", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Conf.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(way)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        context.getSystemService(NotificationManager.class).notify(id, builder.build());
    }
}
