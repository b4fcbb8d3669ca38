/*
 * Drives the reminder flows through the app's activities under Robolectric and checks the
 * repeating alarm, the shared-preference fields and the screen texts that result. Each test
 * reaches its screen through the splash and main menu, or seeds preferences first and enters
 * through settings(). It then picks dates and times and reads back the alarm and the stored
 * values. Dates come from inDays, which counts from the current clock, so expectations move with
 * the day the tests run. Alarm times are compared within one second, or within one minute where
 * the app is expected to move a past date to tomorrow.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircheck.com.aircheck.Activities.DatePickerCustomClass;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.ReminderChangeActivity;
import aircheck.com.aircheck.Activities.SettingScreen;
import aircheck.com.aircheck.Activities.SplashActivity;
import aircheck.com.aircheck.Receivers.AlarmReceiver;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** Scheduling the reminder, and its notifications. */
public class ReminderTest extends AppFlow {
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000, so 4 * DAY is 345,600,000 ms.
     */
    private static final long DAY = 86400000L;

    /**
     * Sets the logged-in flag and waits 2000 ms, the splash delay that StartTest checks, so the
     * splash moves to the main menu; the chain then expects the first-reminder date picker.
     */
    private DatePickerCustomClass firstReminderDate() {
        SharedPrefernenceClass.setIsLoggedIn(app, true);
        idle(2000);
        return next(next(splash, Main_menu_Activity.class), DatePickerCustomClass.class);
    }

    /**
     * Shifts now by whole days and keeps the current time of day; Calendar.add rolls month and
     * year, so 10 days after the 25th lands in the next month.
     */
    private static Calendar inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    /**
     * Fails unless exactly one notification has been posted, whether there are none or two, and
     * unless its title is "Air Check".
     */
    private Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Air Check", notification.extras.getString(Notification.EXTRA_TITLE));
        return notification;
    }

    /**
     * Class name of the activity that the notification's content PendingIntent would start, read
     * from Robolectric's saved intent.
     */
    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void firstReminderOnAPickedDateSchedulesItThere() {
        DatePickerCustomClass picker = firstReminderDate();
        Calendar picked = inDays(10);
        click(picker, R.id.datepick);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        click(picker, R.id.yesselected);

        // The picked day at 08:00; the 1000 ms tolerance absorbs the seconds between this moment
        // and the app's scheduling.
        Calendar at8 = day(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE), 8, 0);
        ScheduledAlarm alarm = reminderAlarm();
        assertEquals(at8.getTimeInMillis(), alarm.triggerAtTime, 1000);
        // The alarm repeats every 4 days, although no interval was chosen on this screen.
        assertEquals(4 * DAY, alarm.interval);
        assertEquals(4 * DAY, SharedPrefernenceClass.getInterval(app));
        assertEquals(picked.get(Calendar.DATE), SharedPrefernenceClass.getDate(app));
        assertEquals(8, SharedPrefernenceClass.getHour(app));
        assertEquals(reminderDate(picked), SharedPrefernenceClass.getNextRemainderDate(app));
        // Confirming the first date sets the alert-dialog flag, and the picker then hands over to
        // the main menu.
        assertTrue(SharedPrefernenceClass.getAlertDialLog(app));
        next(picker, Main_menu_Activity.class);
    }

    @Test
    public void firstReminderOnADateFarBackMovesToTomorrow() {
        DatePickerCustomClass picker = firstReminderDate();
        // Six days back is still in the past after one 4-day interval (−6 + 4 = −2 days), and the
        // test expects tomorrow at 08:00 instead.
        Calendar picked = inDays(-6);
        click(picker, R.id.datepick);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        click(picker, R.id.yesselected);

        assertEquals(tomorrowAt8().getTimeInMillis(), reminderAlarm().triggerAtTime, 60000);
        assertEquals(reminderDate(inDays(1)), SharedPrefernenceClass.getNextRemainderDate(app));
        assertEquals(inDays(1).get(Calendar.DATE), SharedPrefernenceClass.getDate(app));
    }

    @Test
    public void noFirstDateRemindsInFourDaysAndTheAlarmPostsTheNotification() {
        DatePickerCustomClass picker = firstReminderDate();
        // Declining a first date still schedules a reminder: the next reminder date lands 4 days
        // from today.
        click(picker, R.id.noselected);
        assertEquals(4 * DAY, SharedPrefernenceClass.getInterval(app));
        assertEquals(reminderDate(inDays(4)), SharedPrefernenceClass.getNextRemainderDate(app));
        assertTrue(SharedPrefernenceClass.getAlertDialLog(app));
        next(picker, Main_menu_Activity.class);

        // the alarm goes off, RR posts the notification and moves the next reminder date
        SharedPrefernenceClass.setInterval(app, 3 * DAY);
        // The stored interval was changed to 3 days after the alarm was scheduled with 4. Because
        // the next reminder date below moves by 3 days, the receiver takes the interval from
        // preferences when it fires, not from the alarm.
        ScheduledAlarm alarm = reminderAlarm();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        // Runs the work that the broadcast posted to the main looper before the notification is
        // read.
        idle(0);
        // This notification leads to the splash, while AlarmReceiver's, tested below, opens the
        // main menu.
        assertEquals(SplashActivity.class.getName(), opens(onlyNotification()));
        assertEquals(reminderDate(inDays(3)), SharedPrefernenceClass.getNextRemainderDate(app));
    }

    @Test
    public void alarmReceiverNotificationOpensTheMenu() {
        // Explicit broadcast straight to AlarmReceiver, with no alarm scheduled and no extras.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        idle(0);
        assertEquals(Main_menu_Activity.class.getName(), opens(onlyNotification()));
    }

    /**
     * Seeds a reminder two days ahead at 08:05 with the given interval before the menu is built,
     * then opens settings from the menu's button. The month is stored 0-based, as Calendar gives
     * it.
     */
    private SettingScreen settings(long interval) {
        Calendar stored = inDays(2);
        SharedPrefernenceClass.setDate(app, stored.get(Calendar.DATE));
        SharedPrefernenceClass.setMonth(app, stored.get(Calendar.MONTH));
        SharedPrefernenceClass.setYear(app, stored.get(Calendar.YEAR));
        SharedPrefernenceClass.setHour(app, 8);
        SharedPrefernenceClass.setMint(app, 5);
        SharedPrefernenceClass.setInterval(app, interval);
        Main_menu_Activity menu = menu();
        click(menu, R.id.id_btn_setting);
        return next(menu, SettingScreen.class);
    }

    /**
     * Native graphics mode gives Bitmap real pixel storage, so the red PNG written by storedPhoto
     * decodes and getPixel returns its color.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsShowThePhotoAndRescheduleTheReminderDateAndTime() throws Exception {
        SharedPrefernenceClass.setUri(app, storedPhoto());
        SettingScreen settings = settings(3 * DAY);
        ImageView profileView = (ImageView) settings.findViewById(R.id.profileview);
        // Polls every 50 ms and runs the main looper each round until the photo shows as a rounded
        // drawable. After 5000 ms (100 rounds) it gives up, and the assertion below reports the
        // failure.
        for (int waited = 0; !(profileView.getDrawable() instanceof RoundedBitmapDrawable) && waited < 5000; waited += 50) {
            Thread.sleep(50);
            idle(0);
        }
        Drawable photo = profileView.getDrawable();
        assertTrue(photo instanceof RoundedBitmapDrawable && ((RoundedBitmapDrawable) photo).isCircular());
        // The 8×8 source is solid red. Reading pixel (32, 32) also requires the shown bitmap to be
        // at least 33 pixels on each side, since getPixel throws outside its bounds.
        assertEquals(Color.RED, ((RoundedBitmapDrawable) photo).getBitmap().getPixel(32, 32));

        Calendar stored = inDays(2);
        assertEquals("3 Days", text(settings, R.id.calenderd));
        // Calendar.MONTH counts from 0, so the displayed month adds 1: month 2 shows as 3.
        assertEquals(stored.get(Calendar.DATE) + "/" + (stored.get(Calendar.MONTH) + 1) + "/" + stored.get(Calendar.YEAR),
                text(settings, R.id.remainderdate));
        // Hour 8 and minute 5 from settings(), zero-padded, with an AM suffix.
        assertEquals("08:05 AM", text(settings, R.id.remaindertime));

        Calendar picked = inDays(6);
        // Changing only the date keeps the stored 08:05 and the 3-day interval.
        click(settings, R.id.remainderdate);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        Calendar at = day(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE), 8, 5);
        assertEquals(at.getTimeInMillis(), reminderAlarm().triggerAtTime, 1000);
        assertEquals(3 * DAY, reminderAlarm().interval);
        assertEquals(picked.get(Calendar.DATE), SharedPrefernenceClass.getDate(app));
        assertEquals(picked.get(Calendar.DATE) + "/" + (picked.get(Calendar.MONTH) + 1) + "/" + picked.get(Calendar.YEAR),
                text(settings, R.id.remainderdate));
        assertEquals(reminderDate(picked), SharedPrefernenceClass.getNextRemainderDate(app));

        click(settings, R.id.remaindertime);
        pickTime(17, 30);
        assertEquals(17, SharedPrefernenceClass.getHour(app));
        assertEquals(30, SharedPrefernenceClass.getMint(app));
        // The hour stays in 24-hour form and the AM/PM suffix is still appended, as this
        // expectation spells out.
        assertEquals("17:30 PM", text(settings, R.id.remaindertime));
        at = day(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE), 17, 30);
        // After a time change the alarm is expected one 3-day interval after the picked day at
        // 17:30, not on that day itself.
        assertEquals(at.getTimeInMillis() + 3 * DAY, reminderAlarm().triggerAtTime, 1000);
        assertEquals(3 * DAY, reminderAlarm().interval);
    }

    /** Tomorrow at 08:00, give or take the minute the app counts from. */
    private static Calendar tomorrowAt8() {
        Calendar tomorrow = inDays(1);
        return day(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 8, 0);
    }

    @Test
    public void settingsDateFarBackMovesTheReminderToTomorrow() {
        SettingScreen settings = settings(3 * DAY);
        // Six days back is still in the past after one 3-day interval (−6 + 3 = −3).
        Calendar picked = inDays(-6);
        click(settings, R.id.remainderdate);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        // Tomorrow at 08:00 within one minute, although 08:05 is stored. Five minutes is 300,000
        // ms, outside the 60,000 ms tolerance, so the stored minute is not kept here.
        assertEquals(tomorrowAt8().getTimeInMillis(), reminderAlarm().triggerAtTime, 60000);
        Calendar tomorrow = inDays(1);
        assertEquals(reminderDate(tomorrow), SharedPrefernenceClass.getNextRemainderDate(app));
        assertEquals(tomorrow.get(Calendar.DATE) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/" + tomorrow.get(Calendar.YEAR),
                text(settings, R.id.remainderdate));

        click(settings, R.id.remaindertime);
        pickTime(17, 30);
        // The later time change again places the alarm one interval after tomorrow at 17:30.
        Calendar at = day(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 17, 30);
        assertEquals(at.getTimeInMillis() + 3 * DAY, reminderAlarm().triggerAtTime, 1000);
    }

    private String storedPhoto() throws IOException {
        File file = new File(app.getFilesDir(), "photo.png");
        // Try-with-resources closes the stream before the URI is returned, so the file is complete
        // when the app reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToSignIn() {
        // Logging out clears both the logged-in and the alert-dialog flags and returns to the
        // splash screen.
        SettingScreen settings = settings(4 * DAY);
        click(settings, R.id.logoutbutton);
        assertFalse(SharedPrefernenceClass.getIsLoggedIn(app));
        assertFalse(SharedPrefernenceClass.getAlertDialLog(app));
        next(settings, SplashActivity.class);
    }

    @Test
    public void reminderChangeSchedulesTheChosenIntervalDateAndTime() {
        ReminderChangeActivity change = reminderChange();
        // The 4-day interval that reminderChange() seeds shows as the marker for four.
        assertTrue(shown(change, R.id.valueinvisiblefour));

        // Choosing three moves the marker from four to three.
        click(change, R.id.valuethree);
        assertTrue(shown(change, R.id.valueinvisiblethree));
        assertFalse(shown(change, R.id.valueinvisiblefour));
        Calendar picked = inDays(5);
        click(change, R.id.valuedate);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        click(change, R.id.valuetime);
        pickTime(9, 15);
        // Submitting is expected to schedule the picked day at 09:15 with a 3-day repeat, store
        // each part, and return to the menu.
        click(change, R.id.valuesubmit);

        ScheduledAlarm alarm = reminderAlarm();
        Calendar at = day(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE), 9, 15);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime, 1000);
        assertEquals(3 * DAY, alarm.interval);
        assertEquals(3 * DAY, SharedPrefernenceClass.getInterval(app));
        assertEquals(picked.get(Calendar.DATE), SharedPrefernenceClass.getDate(app));
        assertEquals(9, SharedPrefernenceClass.getHour(app));
        assertEquals(15, SharedPrefernenceClass.getMint(app));
        assertEquals(reminderDate(picked), SharedPrefernenceClass.getNextRemainderDate(app));
        next(change, Main_menu_Activity.class);
    }

    /**
     * Opens the reminder-change screen from settings, with a 4-day interval seeded.
     */
    private ReminderChangeActivity reminderChange() {
        SettingScreen settings = settings(4 * DAY);
        click(settings, R.id.calenderview);
        return next(settings, ReminderChangeActivity.class);
    }

    @Test
    public void reminderChangeForAMomentOneIntervalAgoMovesToTomorrow() {
        ReminderChangeActivity change = reminderChange();
        // valueone selects a 1-day interval, as the DAY assertion below shows. No time is picked,
        // so 08:05 stays stored.
        click(change, R.id.valueone);
        Calendar picked = inDays(-3);
        click(change, R.id.valuedate);
        pickDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        click(change, R.id.valuesubmit);

        // Tomorrow at 08:00 within a minute, so the stored 08:05 is dropped here as well.
        assertEquals(tomorrowAt8().getTimeInMillis(), reminderAlarm().triggerAtTime, 60000);
        assertEquals(DAY, reminderAlarm().interval);
        assertEquals(reminderDate(inDays(1)), SharedPrefernenceClass.getNextRemainderDate(app));
        assertEquals(inDays(1).get(Calendar.DATE), SharedPrefernenceClass.getDate(app));
    }
}
