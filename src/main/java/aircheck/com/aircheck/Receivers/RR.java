/*
 * Runs when the reminder broadcast arrives. It records today's day, month and year together with
 * the stored reminder time, then posts a notification that opens SplashActivity. Last, it adds the
 * stored millisecond interval, cut to whole days, to today and saves the result as text for
 * getNextRemainderDate.
 */
package aircheck.com.aircheck.Receivers;

import aircheck.com.aircheck.Activities.SplashActivity;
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
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RR extends BroadcastReceiver {
    int MID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("start reciver", "start REciver");

        Calendar cCurrent = Calendar.getInstance();

        int cDay = cCurrent.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so January is stored as 0.
        int cMonth = cCurrent.get(Calendar.MONTH);
        int cYear = cCurrent.get(Calendar.YEAR);

        // Only the hour and minute are replaced; the date stays today, and seconds and
        // milliseconds keep their current values.
        cCurrent.set(Calendar.HOUR_OF_DAY, SharedPrefernenceClass.getHour(context));
        cCurrent.set(Calendar.MINUTE, SharedPrefernenceClass.getMint(context));

        // Hour, minute and second are read from preferences, so writing them back below keeps the
        // stored reminder time while the date fields move to today.
        int cHour = SharedPrefernenceClass.getHour(context);
        int cMinute = SharedPrefernenceClass.getMint(context);
        int cSecond = SharedPrefernenceClass.getSec(context);

        // store into sharedpreference
        SharedPrefernenceClass.setDate(context, cDay);
        SharedPrefernenceClass.setMonth(context, cMonth);
        SharedPrefernenceClass.setYear(context, cYear);
        SharedPrefernenceClass.setHour(context, cHour);
        SharedPrefernenceClass.setMint(context, cMinute);
        SharedPrefernenceClass.setSec(context, cSecond);

        Toast.makeText(context, "Reciver Start", Toast.LENGTH_LONG).show();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.tyer)
                .setContentTitle("Air Check")
                .setContentText("Today you Have To Go For Air Check.")
                .setSound(alarmSound) //This sets the sound to play
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});


        notificationManager.notify(MID, mNotifyBuilder.build());
        MID++;


        // next reminder date = today + stored interval (in whole days)
        long millis = SharedPrefernenceClass.getInterval(context);
        // Integer division drops any partial day. INTERVAL_THREE_DAY (259200000 ms) gives 3, while
        // the default interval of 0 gives 0 and leaves the next date on today.
        int days = (int) (millis / 24 / 60 / 60 / 1000);
        Log.e("days", days + "");
        // Calendar.add rolls the month and year over, so adding 3 days near the end of a month
        // lands in the next month.
        cCurrent.add(Calendar.DATE, days);


        // The pattern gives a two-digit day, the short month name in the default locale and a
        // four-digit year, separated by slashes. Code that reads getNextRemainderDate must parse
        // with the same pattern.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
        String output = (sdf1.format(cCurrent.getTime()));

        Log.e("output", output);
        SharedPrefernenceClass.setNextRemainderDate(context, output);

    }
}
