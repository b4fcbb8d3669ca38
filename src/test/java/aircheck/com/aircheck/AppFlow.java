package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aircheck.com.aircheck.Activities.Dashboard_Activity;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.SplashActivity;
import aircheck.com.aircheck.Receivers.RR;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** Runs the app as a device does: every test starts at the splash screen, which sets up the tracker. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    protected Application app;
    protected SplashActivity splash;

    @Before
    public void startAtSplash() {
        app = RuntimeEnvironment.getApplication();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The sign-in screen that the splash screen leads a signed-out user to. */
    protected Dashboard_Activity signInScreen() {
        idle(2000);
        Dashboard_Activity dashboard = next(splash, Dashboard_Activity.class);
        shadowOf(dashboard).clearNextStartedActivities(); // the permission request
        return dashboard;
    }

    /** The main menu of a signed-in user who has chosen the first reminder date. */
    protected Main_menu_Activity menu() {
        SharedPrefernenceClass.setIsLoggedIn(app, true);
        SharedPrefernenceClass.setAlertDialLog(app, true);
        idle(2000);
        return next(splash, Main_menu_Activity.class);
    }

    /** Lets the main looper run what is due within the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that the given one asked for, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the date in the date picker that the screen just showed, and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    protected static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** The reminder alarm that the app scheduled: it broadcasts to RR. */
    protected ScheduledAlarm reminderAlarm() {
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(RR.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    /** The given day at the given time. */
    protected static Calendar day(int year, int month, int date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, date, hour, minute, 0);
        return calendar;
    }

    protected static String reminderDate(Calendar calendar) {
        return new SimpleDateFormat("dd/MMM/yyyy").format(calendar.getTime());
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
