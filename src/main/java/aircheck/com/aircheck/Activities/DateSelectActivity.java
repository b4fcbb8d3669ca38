/*
 * Lets the user change the reminder interval to between one and ten days and reschedules the
 * repeating RR alarm to match. onCreate reloads the stored start date into the static uSelect. A
 * list tap records the old interval in days, and alarmFiredMethod shifts the stored alarm offset
 * by the change and reschedules. The tap then saves the new interval, and setDateReminder stores
 * start date plus interval as the next reminder date before returning to SettingScreen.
 * SharedPrefernenceClass carries the start date, interval and offset between this screen and
 * DatePickerCustomClass.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.Receivers.AlarmReceiver;
import aircheck.com.aircheck.Receivers.RR;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSelectActivity extends AppCompatActivity {
    ListView selectDate;
    /**
     * Static, so it outlives the activity; onCreate overwrites all its date and time fields from
     * preferences before any tap can add days to it.
     */
    static Calendar uSelect = Calendar.getInstance();
    int uHour, uMint;
    Calendar cCurrent = Calendar.getInstance();
    static Context context;
    /**
     * List rows; the row at position p stands for an interval of p + 1 days.
     */
    String[] date = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * These products are computed as int before widening to long; the largest, ten days, is
     * 864,000,000 and stays under the int limit.
     */
    public final static long INTERVAL_ONE_DAY = 86400000;
    public final static long INTERVAL_TWO_DAY = 86400000 * 2;
    public final static long INTERVAL_THREE_DAY = 86400000 * 3;
    public final static long INTERVAL_FOUR_DAY = 86400000 * 4;
    public final static long INTERVAL_FIVE_DAY = 86400000 * 5;
    public final static long INTERVAL_SIX_DAY = 86400000 * 6;
    public final static long INTERVAL_SEVEN_DAY = 86400000 * 7;
    public final static long INTERVAL_EIGTH_DAY = 86400000 * 8;
    public final static long INTERVAL_NINE_DAY = 86400000 * 9;
    public final static long INTERVAL_TEN_DAY = 86400000 * 10;
    /**
     * Interval in whole days as it stood before the current tap; alarmFiredMethod compares it with
     * the new one to know how far to shift the offset.
     */
    int previousInterval;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);
        getId();
        context = this;
        Listeners();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, date);
        selectDate.setAdapter(adapter);
        uSelect.set(Calendar.YEAR, SharedPrefernenceClass.getYear(context));
        uSelect.set(Calendar.DAY_OF_MONTH, SharedPrefernenceClass.getDate(context));
        uSelect.set(Calendar.MONTH, SharedPrefernenceClass.getMonth(context));
        uSelect.set(Calendar.HOUR_OF_DAY, SharedPrefernenceClass.getHour(context));
        uSelect.set(Calendar.MINUTE, SharedPrefernenceClass.getMint(context));
        uSelect.set(Calendar.SECOND, SharedPrefernenceClass.getSec(context));
        // uHour and uMint are only logged.
        uHour = cCurrent.get(Calendar.HOUR_OF_DAY);
        uMint = cCurrent.get(Calendar.MINUTE);
        Log.e("uHour", "" + uHour);
        Log.e("uMint", "" + uMint);


    }

    public void getId() {
        selectDate = (ListView) findViewById(R.id.listviewdate);
        linearLayout = (LinearLayout) findViewById(R.id.playout);
    }

    public void Listeners() {
        selectDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch runs the same steps in a fixed order. The old interval is read
                // before setInterval overwrites it, and the reschedule uses that old value;
                // setDateReminder then reads the new one.
                if (position == 0) {
                    Log.e("Day Interval", "Day one Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_ONE_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_ONE_DAY);
                    setDateReminder();
                } else if (position == 1) {
                    Log.e("Day Interval", "Day two Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_TWO_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_TWO_DAY);
                    setDateReminder();
                } else if (position == 2) {
                    Log.e("Day Interval", "Day three Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_THREE_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_THREE_DAY);
                    setDateReminder();
                } else if (position == 3) {
                    Log.e("Day Interval", "Day four Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_FOUR_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_FOUR_DAY);
                    setDateReminder();
                } else if (position == 4) {
                    Log.e("Day Interval", "Day five Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_FIVE_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_FIVE_DAY);
                    setDateReminder();
                } else if (position == 5) {
                    Log.e("Day Interval", "Day six Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_SIX_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_SIX_DAY);
                    setDateReminder();
                } else if (position == 6) {
                    Log.e("Day Interval", "Day seven Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_SEVEN_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_SEVEN_DAY);
                    setDateReminder();
                } else if (position == 7) {
                    Log.e("Day Interval", "Day eight Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_EIGTH_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_EIGTH_DAY);
                    setDateReminder();
                } else if (position == 8) {
                    Log.e("Day Interval", "Day nine Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_NINE_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_NINE_DAY);
                    setDateReminder();
                } else if (position == 9) {
                    Log.e("Day Interval", "Day ten Select");
                    previousInterval = (int) (SharedPrefernenceClass.getInterval(context) / INTERVAL_ONE_DAY);
                    Log.e("previousInterval", previousInterval + "a");
                    alarmFiredMethod(INTERVAL_TEN_DAY);
                    SharedPrefernenceClass.setInterval(context, INTERVAL_TEN_DAY);
                    setDateReminder();
                }
            }
        });
        // Reacts to any MotionEvent without checking its action, so the first touch on the layout
        // already leaves for SettingScreen.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(context, SettingScreen.class);
                startActivity(intent);
                finish();
                return false;
            }
        });

    }

    /**
     * Adds the interval to the stored start date, not to the previous reminder date. Example: a
     * start on the 10th with a new three-day interval gives a next reminder date of the 13th.
     */
    private void setDateReminder() {
        int days = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
        Log.e("days", "" + days);
        // Mutates the static calendar; because onCreate reloads it on each visit, days do not pile
        // up across visits.
        uSelect.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
        String output = sdf1.format(uSelect.getTime());
        Log.e("output", output);
        SharedPrefernenceClass.setNextRemainderDate(context, output);
        Intent intent = new Intent(context, SettingScreen.class);
        startActivity(intent);
        finish();

    }

    public void alarmFiredMethod(long selectedInterval) {
        // Disables the AlarmReceiver component before rescheduling; DONT_KILL_APP keeps the
        // process running through the change.
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, AlarmReceiver.class);

        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        // Milliseconds to whole days, for example 259,200,000 becomes 3.
        selectedInterval = selectedInterval / 60 / 60 / 1000 / 24;

        Log.e("selectedInterval", "" + selectedInterval);
        long alarmFired;
        // Shifts the stored offset by the change in days. Example: old 4, new 7 gives +3 days; old
        // 4, new 2 gives -2 days; equal intervals fall to the else branch with a difference of 0
        // and leave it unchanged.
        if (previousInterval < selectedInterval) {

            int diff = (int) selectedInterval - previousInterval;
            Log.e("diff", "" + diff);
            alarmFired = SharedPrefernenceClass.getAlarmFired(context) + (diff * INTERVAL_ONE_DAY);
            Log.e("alarmfired", "" + alarmFired);

        } else {
            int diff = previousInterval - (int) selectedInterval;
            Log.e("diff-", "" + diff);
            alarmFired = SharedPrefernenceClass.getAlarmFired(context) - (diff * INTERVAL_ONE_DAY);
            Log.e("alarmfired-", "" + alarmFired);
        }
        // Saved so the next interval change starts from the adjusted offset.
        SharedPrefernenceClass.setAlarmFired(context, alarmFired);
        // Same receiver, request code and flag as DatePickerCustomClass.fireAlarmMethod, so this
        // replaces the alarm set there rather than adding a second one.
        Intent intent1 = new Intent(this, RR.class);

        PendingIntent pendingIntent =
                PendingIntent.
                        getBroadcast(this, 0,
                                intent1,
                                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first trigger is this activity's creation time plus the adjusted offset; the repeat
        // period turns the day count back into milliseconds.
        am.setRepeating(AlarmManager.RTC_WAKEUP,
                cCurrent.getTimeInMillis() + alarmFired,
                selectedInterval * INTERVAL_ONE_DAY,
                pendingIntent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen by default; SettingScreen is then started
        // explicitly and finish is called again.
        super.onBackPressed();
        Intent intent = new Intent(context, SettingScreen.class);
        startActivity(intent);
        finish();
    }
}
