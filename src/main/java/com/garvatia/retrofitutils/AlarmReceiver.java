/*
 * Posts a notification each time the broadcast arrives, and tapping it opens MainActivity. A
 * static counter gives each notification a new id, so earlier notifications stay shown.
 */
package com.garvatia.retrofitutils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvatia.MainActivity;
import com.garvatia.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Being static, it resets only when the process restarts.
     */
    static int MID = 0;
    @Override
    public void onReceive(Context context, Intent intent) {


        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so all taps lead to the same MainActivity intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channels exist only on Android O and later. Creating one with an id that already exists
        // still leaves a single channel, so repeating this on each broadcast adds no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel("kids_time", "Kids Time", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The vibrate pattern alternates wait and buzz times in milliseconds: wait 1 s, vibrate 1
        // s, pause 1 s, vibrate 1 s, pause 1 s.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "kids_time")
                .setSmallIcon(R.drawable.image)
                .setContentTitle("Kids Time")
                .setContentText("Watch Kids Cartoons")
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        // MID is static, as the system may create a new receiver for each broadcast, so each
        // notification gets its own id.
        mNotificationManager.notify(MID, mBuilder.build());
        MID++;

    }
}
