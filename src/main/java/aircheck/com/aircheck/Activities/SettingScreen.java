/*
 * Displays and edits the reminder settings kept in SharedPrefernenceClass: the repeat interval,
 * the reminder date and the reminder time, plus links to the profile, reminder-change, date-select
 * and main menu screens and a logout path. onCreate binds views through getId, renders the stored
 * values, loads the stored profile image as a circle, then attaches click handlers through
 * Listeners. The date and time handlers disable the AlarmReceiver component, work out a
 * first-trigger offset from the activity-wide cCurrent calendar, store it with setAlarmFired, and
 * schedule a repeating RTC_WAKEUP broadcast to RR at the stored interval. The two pickers share
 * the stored date and time fields, so each one's alarm depends on what the other last saved.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.Fonts.Font_Setting;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.Receivers.AlarmReceiver;
import aircheck.com.aircheck.Receivers.RR;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingScreen extends AppCompatActivity {
    Context context;
    ImageView profileView, calenderView, backPress;
    Button logoutButton;
    /**
     * Captured once when the activity is constructed and not refreshed on each pick, so "now" for
     * every alarm computation on this screen is that instant, apart from the one-day shift in the
     * past-date branch.
     */
    Calendar cCurrent = Calendar.getInstance();
    /**
     * Used only by the date picker; the time picker declares its own local uSelect that shadows
     * this field.
     */
    Calendar uSelect = Calendar.getInstance();
    String cdate, pDate, amPm;
    TextView title, prfile, calenderd, remainderDate, remainderTime;
    Font_Setting ft_setting;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);

        getId();
        context = this;
        title.setText(R.string.settingtitle);
        // The stored interval is in milliseconds, and dividing by 24, 60, 60 and 1000 gives whole
        // days with the fraction truncated: 345600000 shows as "4 Days", and anything under one
        // day shows as "0 Day" because only values above 1 take the plural.
        int day = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
        if (day > 1) {
            calenderd.setText(day + " Days");
        } else {
            calenderd.setText(day + " Day");
        }
        // The month is stored zero-based, as Calendar.MONTH returns it, so one is added for
        // display: a stored 2 shows as March's 3.
        remainderDate.setText(SharedPrefernenceClass.getDate(context) + "/" +
                (SharedPrefernenceClass.getMonth(context) + 1) + "/" +
                SharedPrefernenceClass.getYear(context));
        // Hours 12 to 23 count as PM, but the number itself stays in 24-hour form, so a stored 14
        // and 5 shows as "14:05 PM".
        if (SharedPrefernenceClass.getHour(context) > 11) {
            amPm = "PM";
        } else {
            amPm = "AM";
        }
        // Single-digit values get a leading zero, so 7 becomes "07"; two-digit values pass through
        // unchanged.
        String gHour = String.valueOf(SharedPrefernenceClass.getHour(context));
        String fHour;
        if (gHour.length() > 1) {
            fHour = gHour;
        } else {
            fHour = "0" + gHour;
        }
        String gMint = String.valueOf(SharedPrefernenceClass.getMint(context));
        String fMint;
        if (gMint.length() > 1) {
            fMint = gMint;
        } else {
            fMint = "0" + gMint;
        }
        remainderTime.setText(fHour + ":" + fMint + " " + amPm);
        // An empty stored URI skips the load and leaves the layout's own image. Disk and memory
        // caching are both turned off, so every visit decodes the image again instead of reusing
        // an earlier copy for the same URI.
        if (!SharedPrefernenceClass.getUri(context).equalsIgnoreCase("")) {
            Glide.with(context).load(SharedPrefernenceClass.getUri(context))
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(profileView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            profileView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // Runs after getId and after context is assigned, because every handler refers to views
        // that getId looked up and to context.
        Listeners();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout and returns
     * null for views it cannot find there.
     */
    public void getId() {
        profileView = (ImageView) findViewById(R.id.profileview);
        calenderView = (ImageView) findViewById(R.id.calenderview);
        logoutButton = (Button) findViewById(R.id.logoutbutton);
        backPress = (ImageView) findViewById(R.id.id_back_press);
        title = (TextView) findViewById(R.id.id_tv_title);
        prfile = (TextView) findViewById(R.id.profile);
        calenderd = (TextView) findViewById(R.id.calenderd);
        remainderDate = (TextView) findViewById(R.id.remainderdate);
        remainderTime = (TextView) findViewById(R.id.remaindertime);
    }

    /**
     * Applies Font_Setting's tv_font to the title, the profile label and the interval text.
     */
    public void setFont() {
        ft_setting = new Font_Setting();
        ft_setting.tv_font(this, title);
        ft_setting.tv_font(this, prfile);
        ft_setting.tv_font(this, calenderd);
    }

    /**
     * Each navigation handler starts its target and then finishes this activity, so the settings
     * screen is not kept on the back stack behind it.
     */
    public void Listeners() {
        profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                startActivity(intent);
                finish();
            }
        });
        calenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReminderChangeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        calenderd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DateSelectActivity.class);
                startActivity(intent);
                finish();
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SplashActivity.class);
                startActivity(intent);
                // Clearing the logged-in flag makes SplashActivity route to Dashboard_Activity
                // instead of the main menu when it checks the flag after its delay.
                SharedPrefernenceClass.setAlertDialLog(context, false);
                SharedPrefernenceClass.setIsLoggedIn(context, false);
                // signOut is called on a newly constructed Dashboard_Activity, and any exception
                // it throws is swallowed, so the flags are already cleared and the screen still
                // finishes either way.
                try {
                    Dashboard_Activity dashboard_activity = new Dashboard_Activity();
                    dashboard_activity.signOut();
                } catch (Exception e) {

                }
                finish();
            }
        });
        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Main_menu_Activity.class);
                startActivity(intent);
                finish();
            }
        });
        remainderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the AlarmReceiver component with DONT_KILL_APP before rescheduling;
                // this handler does not turn it back on after setting the new alarm.
                PackageManager pm = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, AlarmReceiver.class);
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);

                int cDay = cCurrent.get(Calendar.DATE);
                int cMonth = cCurrent.get(Calendar.MONTH);
                int cYear = cCurrent.get(Calendar.YEAR);
                int cHour = cCurrent.get(Calendar.HOUR_OF_DAY);
                int cMinute = cCurrent.get(Calendar.MINUTE);
                int cAmPm = cCurrent.get(Calendar.AM_PM);
                Log.e("AMPM", "" + cAmPm);
                // Built only for logging, with the zero-based month, so 5 March reads "5/2/...".
                cdate = cDay + "/" + cMonth + "/" + cYear + "  " + cHour + " hr " + cMinute + " min";
                Log.e("cdate", cdate);
                // The dialog opens on cCurrent's date, and onDateSet keeps the stored hour and
                // minute, so picking a date changes only the day of the reminder.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                uSelect.set(Calendar.YEAR, year);
                                uSelect.set(Calendar.DATE, day);
                                uSelect.set(Calendar.MONTH, month);
                                uSelect.set(Calendar.HOUR_OF_DAY, SharedPrefernenceClass.getHour(context));
                                uSelect.set(Calendar.MINUTE, SharedPrefernenceClass.getMint(context));
                                uSelect.set(Calendar.SECOND, 0);

                                int nDay = uSelect.get(Calendar.DATE);
                                int nMonth = uSelect.get(Calendar.MONTH);
                                int nYear = uSelect.get(Calendar.YEAR);
                                int nHour = uSelect.get(Calendar.HOUR_OF_DAY);
                                int nMinute = uSelect.get(Calendar.MINUTE);
                                int nSecond = uSelect.get(Calendar.SECOND);
                                pDate = nDay + "/" + nMonth + "/" + nYear + "  " + nHour + " hr " + nMinute + " min";
                                Log.e("nDay", pDate);
                                // Stores the picked date before branching; the far-past branch
                                // then overwrites these three values with the day after cCurrent.
                                SharedPrefernenceClass.setDate(context, nDay);
                                SharedPrefernenceClass.setMonth(context, nMonth);
                                SharedPrefernenceClass.setYear(context, nYear);
                                // difference is the selected time minus now. It picks one of three
                                // branches: future, more than 345600000 ms (4 × 24 × 3600 × 1000,
                                // four days) in the past or so far back that one interval from it
                                // is still past, or past within those four days.
                                long difference = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis();
                                Log.e("difference", "" + difference);
                                if (difference > 0) {
                                    Log.e("user Selected date", "Alarm fired as user Selected date");
                                    // Same value as difference; it is saved through setAlarmFired
                                    // as the offset from cCurrent to the first trigger.
                                    long alamFired = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis();
                                    Log.e("alamFired", "" + alamFired);
                                    SharedPrefernenceClass.setAlarmFired(context, alamFired);
                                    Intent intent = new Intent(SettingScreen.this, RR.class);
                                    // Every branch here and the time picker build the same RR
                                    // intent with request code 0, so each setRepeating call
                                    // replaces the previously scheduled alarm instead of adding a
                                    // second one.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingScreen.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // The first trigger lands exactly on the selected date and
                                    // time, then repeats at the stored interval.
                                    am.setRepeating(AlarmManager.RTC_WAKEUP, cCurrent.getTimeInMillis() + alamFired, SharedPrefernenceClass.getInterval(context), pendingIntent);
                                    // The next reminder date is the selected date itself, stored
                                    // as text in "dd/MMM/yyyy" form.
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                                    String output = sdf1.format(uSelect.getTime());
                                    Log.e("output", output);
                                    SharedPrefernenceClass.setNextRemainderDate(context, output);
                                } else if (Math.abs(difference) > DatePickerCustomClass.INTERVAL_FOUR_DAY || difference + SharedPrefernenceClass.getInterval(context) <= 0) {

                                    Log.e("next date current date", "next date to the current date");
                                    int pHour;
                                    int pmint;
                                    // The hour and minute parts together reach 08:00 on the next
                                    // day: at 14:30 this is 17 hours plus 30 minutes, at 14:00 it
                                    // is 17 hours plus 60 minutes. cCurrent's seconds are not
                                    // removed, so the trigger keeps them.
                                    pHour = ((24 - cHour + 8) - 1) * 60 * 60 * 1000;
                                    pmint = (60 - cMinute) * 60 * 1000;
                                    long alamFired = pHour + pmint;
                                    Log.e("alamFired", "" + alamFired);
                                    SharedPrefernenceClass.setAlarmFired(context, alamFired);
                                    Intent intent = new Intent(SettingScreen.this, RR.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingScreen.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    am.setRepeating(AlarmManager.RTC_WAKEUP, cCurrent.getTimeInMillis() + alamFired, SharedPrefernenceClass.getInterval(context), pendingIntent);
                                    int days = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
                                    Log.e("days", "" + days);
                                    // This moves cCurrent itself forward a day, so later date or
                                    // time picks on this screen measure from the shifted value.
                                    // The stored date becomes that next day, where the alarm is.
                                    cCurrent.add(Calendar.DATE, 1);
                                    SharedPrefernenceClass.setDate(context, cCurrent.get(Calendar.DATE));
                                    SharedPrefernenceClass.setMonth(context, cCurrent.get(Calendar.MONTH));
                                    SharedPrefernenceClass.setYear(context, cCurrent.get(Calendar.YEAR));
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                                    String output = sdf1.format(cCurrent.getTime());
                                    Log.e("output", output);
                                    SharedPrefernenceClass.setNextRemainderDate(context, output);
                                } else {
                                    Log.e("selected date set alarm", "selected date and set the alarm");
                                    // For a past date within four days, the first trigger is the
                                    // selected time plus the stored interval. Example: a date one
                                    // day back with a four-day interval fires in three days.
                                    long alamFired = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis() + SharedPrefernenceClass.getInterval(context);
                                    Log.e("uSelect Time", "" + uSelect.getTimeInMillis());
                                    Log.e("cCurrent Time", "" + cCurrent.getTimeInMillis());
                                    Log.e("interval", "" + SharedPrefernenceClass.getInterval(context));
                                    Log.e("alamFired", "" + alamFired);
                                    SharedPrefernenceClass.setAlarmFired(context, alamFired);
                                    Intent intent = new Intent(SettingScreen.this, RR.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingScreen.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    am.setRepeating(AlarmManager.RTC_WAKEUP, cCurrent.getTimeInMillis() + alamFired, SharedPrefernenceClass.getInterval(context), pendingIntent);
                                    int days = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
                                    Log.e("days", "" + days);
                                    // Only the next-reminder text moves forward by the interval in
                                    // whole days; the stored date, month and year remain the
                                    // picked date. Example: picked one day back with a four-day
                                    // interval, the text shows the date three days ahead.
                                    uSelect.add(Calendar.DATE, days);
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                                    String output = sdf1.format(uSelect.getTime());
                                    Log.e("output", output);
                                    SharedPrefernenceClass.setNextRemainderDate(context, output);
                                }
                                // Rereads the stored values so the label shows whichever date the
                                // branch saved, the picked date or the day after cCurrent.
                                remainderDate.setText(SharedPrefernenceClass.getDate(context) + "/" +
                                        (SharedPrefernenceClass.getMonth(context) + 1) + "/" +
                                        SharedPrefernenceClass.getYear(context));
                            }
                        }, cYear, cMonth, cDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        remainderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, AlarmReceiver.class);
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);

                // This local calendar seeds the picker with the current hour and minute and is
                // then reused inside onTimeSet for the alarm time.
                Calendar uSelect = Calendar.getInstance();
                int hour = uSelect.get(Calendar.HOUR_OF_DAY);
                Log.e("hour", "" + hour);
                int minute = uSelect.get(Calendar.MINUTE);
                Log.e("mint", "" + minute);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The date comes from the stored fields, so the new time applies to
                        // whatever date the date picker last saved.
                        uSelect.set(Calendar.YEAR, SharedPrefernenceClass.getYear(context));
                        uSelect.set(Calendar.DATE, SharedPrefernenceClass.getDate(context));
                        uSelect.set(Calendar.MONTH, SharedPrefernenceClass.getMonth(context));
                        uSelect.set(Calendar.HOUR_OF_DAY, selectedHour);
                        uSelect.set(Calendar.MINUTE, selectedMinute);
                        uSelect.set(Calendar.SECOND, 0);
                        // The chosen time is saved before the alarm is computed, and later date
                        // picks read these values for their hour and minute.
                        SharedPrefernenceClass.setHour(context, selectedHour);
                        SharedPrefernenceClass.setMint(context, selectedMinute);
                        SharedPrefernenceClass.setSec(context, 0);
                        Log.e("selected date set alarm", "selected date and set the alarm");
                        // Unlike the date picker, the first trigger here is the stored date at the
                        // new time plus the stored interval, which it then repeats at.
                        long alamFired = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis() + SharedPrefernenceClass.getInterval(context);
                        Log.e("alamFired", "" + alamFired);
                        SharedPrefernenceClass.setAlarmFired(context, alamFired);
                        Intent intent = new Intent(SettingScreen.this, RR.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingScreen.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // Example: stored date is today at 09:00, cCurrent is 08:00 and the
                        // interval is one day; the offset is one hour plus 24 hours, so the first
                        // trigger is 09:00 tomorrow.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, cCurrent.getTimeInMillis() + alamFired, SharedPrefernenceClass.getInterval(context), pendingIntent);
                        // Formats the saved time the same way onCreate does, with two-digit
                        // padding and the AM/PM suffix.
                        String gHour = String.valueOf(SharedPrefernenceClass.getHour(context));
                        String fHour;
                        if (gHour.length() > 1) {
                            fHour = gHour;
                        } else {
                            fHour = "0" + gHour;
                        }
                        String gMint = String.valueOf(SharedPrefernenceClass.getMint(context));
                        String fMint;
                        if (gMint.length() > 1) {
                            fMint = gMint;
                        } else {
                            fMint = "0" + gMint;
                        }
                        if (SharedPrefernenceClass.getHour(context) > 11) {
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        remainderTime.setText(fHour + ":" + fMint + " " + amPm);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts the main menu after the default back handling, as the toolbar back button does.
        Intent intent = new Intent(context, Main_menu_Activity.class);
        startActivity(intent);
        finish();
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
