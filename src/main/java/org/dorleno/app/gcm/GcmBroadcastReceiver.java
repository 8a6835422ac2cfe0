/*
 * Turns each push broadcast into one notification keyed by its nid extra: the same number is both
 * the PendingIntent request code and the notification id. So messages with different nids keep
 * separate tap intents and separate notifications, while a message with a repeated nid replaces
 * the earlier one and updates its extras.
 */
package org.dorleno.app.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.dorleno.app.R;

/**
 * Receives the push service's message broadcast and posts it as a status-bar notification whose
 * tap opens Notification. The message data arrive as string extras: content, date and nid.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "messages";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        // Integer.parseInt throws NumberFormatException when nid is missing or is not a decimal
        // number, so such a broadcast posts nothing.
        int nid = Integer.parseInt(intent.getStringExtra("nid"));

        Intent tap = new Intent(context, Notification.class);
        tap.putExtra("content", content);
        tap.putExtra("date", intent.getStringExtra("date"));
        tap.putExtra("nid", nid);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nid, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification.Builder builder;
        // Notification channels exist from Android 8.0 (O); creating a channel whose id already
        // exists does not add a second one, and older versions build without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new android.app.Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new android.app.Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pendingIntent);
        manager.notify(nid, builder.build());
    }
}
