/*
 * On each broadcast, shows a short toast and posts an auto-cancelling notification with the
 * default notification sound and a vibration pattern. Tapping the notification opens
 * Main_menu_Activity with FLAG_ACTIVITY_CLEAR_TOP. Unlike RR, it reads and writes no stored
 * reminder state.
 */
package aircheck.com.aircheck.Receivers;

import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Notification id passed to notify; posting with an id that is already showing replaces that
     * notification instead of adding a second one.
     */
    int MID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefernenceClass.ShowToast(context, "Reciver123 Start");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, Main_menu_Activity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and refreshes its
        // extras on each broadcast.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern alternates off and on durations in milliseconds, starting with a
        // 1000 ms wait before the first buzz.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Air Check")
                .setContentText("Today you Have To Go For Air Check")
                .setSound(alarmSound) //This sets the sound to play
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});


        notificationManager.notify(MID, mNotifyBuilder.build());
        MID++;

    }
}
