/*
 * Lets the user pick the first reminder day, or decline, and turns that choice into a repeating
 * wake-up alarm for the RR broadcast receiver. The picker dialog sets uSelect to the chosen day at
 * 08:00 and stores its fields in SharedPrefernenceClass. The Yes button turns the pick into a
 * millisecond offset from cCurrent; the No button builds its own offset. Both pass that offset to
 * fireAlarmMethod, save it and a dd/MMM/yyyy next-reminder date, set the alert-dialog flag and
 * move on to Main_menu_Activity.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.Receivers.RR;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerCustomClass extends AppCompatActivity {
    private ImageView datePick;
    private TextView selectedDate;
    private Button yesSelected, noSelected;
    /**
     * Captured when the activity instance is built; every alarm here is scheduled as this instant
     * plus an offset, so the offsets are measured from it rather than from the moment of the tap.
     */
    Calendar cCurrent = Calendar.getInstance();
    /**
     * Holds the picked day; until the dialog sets it, it equals the creation moment, which also
     * seeds the dialog's first shown day.
     */
    Calendar uSelect = Calendar.getInstance();
    int cDay, cMonth, cYear, cHour, cMinute, cSecond;
    Context context;
    /**
     * Three days is used only in the No button's offset; the four-day span below is the repeat
     * period of every alarm fireAlarmMethod sets.
     */
    public static final long INTERVAL_THREE_DAY = AlarmManager.INTERVAL_DAY * 3;
    public static final long INTERVAL_FOUR_DAY = AlarmManager.INTERVAL_DAY * 4;
    /**
     * Set only by the future-date branch of Yes; the other branches declare locals of the same
     * name.
     */
    long alarmFired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker_dialog);
        getId();
        context = this;

        // The hour and minute feed the No button and the far-past branch of Yes, which count the
        // time to a following 08:00; the day, month and year are what No stores as the start date.
        cDay = cCurrent.get(Calendar.DAY_OF_MONTH);
        cMonth = cCurrent.get(Calendar.MONTH);
        cYear = cCurrent.get(Calendar.YEAR);
        cHour = cCurrent.get(Calendar.HOUR_OF_DAY);
        cMinute = cCurrent.get(Calendar.MINUTE);
        cSecond = cCurrent.get(Calendar.SECOND);
        Listeners();
    }

    public void getId() {
        datePick = (ImageView) findViewById(R.id.datepick);
        selectedDate = (TextView) findViewById(R.id.selecteddate);
        yesSelected = (Button) findViewById(R.id.yesselected);
        noSelected = (Button) findViewById(R.id.noselected);
    }

    public void Listeners() {
        datePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on uSelect's day, so reopening it shows the last pick rather
                // than today.
                new DatePickerDialog(context, date, uSelect.get(Calendar.YEAR), uSelect
                        .get(Calendar.MONTH), uSelect.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        yesSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateLabel fills this label after a pick, so an empty label means uSelect still
                // holds the creation time.
                if (selectedDate.getText().toString().equals("")) {
                    SharedPrefernenceClass.ShowToast(context, "Please Select Date");
                    return;
                }
                // Positive only when the picked 08:00 lies after the creation moment; picking
                // today after 08:00 gives a negative value.
                long difference = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis();
                // Future pick: the alarm fires at the picked day's 08:00, and that day becomes the
                // next reminder date.
                if (difference > 0) {
                    Log.e("user Selected date", "Alarm fired as user Selected date");
                    alarmFired = difference;
                    Log.e("alamFired", "" + alarmFired);
                    SharedPrefernenceClass.setAlarmFired(context, alarmFired);
                    fireAlarmMethod(alarmFired);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                    String output = sdf1.format(uSelect.getTime());
                    Log.e("output", output);
                    SharedPrefernenceClass.setNextRemainderDate(context, output);
                } else if (Math.abs(difference) > INTERVAL_FOUR_DAY) {
                    Log.e("next date current date", "next date to the current date");
                    int pHour = (24 - cHour + 8 - 1) * 60 * 60 * 1000;
                    int pmint = (60 - cMinute) * 60 * 1000;
                    long alarmFired = pHour + pmint;
                    Log.e("alamFired", "" + alarmFired);
                    SharedPrefernenceClass.setAlarmFired(context, alarmFired);
                    fireAlarmMethod(alarmFired);
                    // cCurrent is advanced only after fireAlarmMethod has read it; moving this
                    // above the call would push the alarm a further day.
                    cCurrent.add(Calendar.DAY_OF_MONTH, 1);
                    SharedPrefernenceClass.setDate(context, cCurrent.get(Calendar.DAY_OF_MONTH));
                    SharedPrefernenceClass.setMonth(context, cCurrent.get(Calendar.MONTH));
                    SharedPrefernenceClass.setYear(context, cCurrent.get(Calendar.YEAR));
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                    String output = sdf1.format(cCurrent.getTime());
                    Log.e("output", output);
                    SharedPrefernenceClass.setNextRemainderDate(context, output);

                } else {
                    Log.e("selected date set alarm", "selected date and set the alarm");
                    // Past pick within four days, or a zero difference: the alarm lands four days
                    // after the picked 08:00. Example: a pick two days before creation gives -2
                    // days + 4 days, firing two days from now.
                    long alarmFired = uSelect.getTimeInMillis() - cCurrent.getTimeInMillis() + (INTERVAL_FOUR_DAY);
                    SharedPrefernenceClass.setAlarmFired(context, alarmFired);
                    fireAlarmMethod(alarmFired);
                    // Relies on onDateSet having stored a four-day interval, so the next reminder
                    // date becomes the picked day plus four.
                    updateNextReminderDate();
                }
                // Common exit for all three branches: mark the alert dialog as handled and replace
                // this screen with the main menu.
                SharedPrefernenceClass.setAlertDialLog(context, true);
                Intent intent = new Intent(context, Main_menu_Activity.class);
                startActivity(intent);
                finish();

            }
        });
        noSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefernenceClass.ShowToast(context, "Current Date Selected");
                // (24 - cHour - 1) hours plus (60 - cMinute) minutes reaches midnight; three days
                // and eight hours more give 08:00 on the fourth day. Example at 14:30 on the 10th:
                // 9 h 30 min to midnight, then 08:00 on the 14th.
                int pHour = (24 - cHour - 1) * 60 * 60 * 1000;
                int pmint = (60 - cMinute) * 60 * 1000;
                long alarmFired = pHour + pmint + INTERVAL_THREE_DAY + (5 + 3) * 60 * 60 * 1000;
                Log.e("alamFired", "" + alarmFired);
                SharedPrefernenceClass.setAlarmFired(context, alarmFired);
                fireAlarmMethod(alarmFired);
                SharedPrefernenceClass.setAlertDialLog(context, true);
                Intent intent = new Intent(context, Main_menu_Activity.class);
                startActivity(intent);
                finish();
                // finish() does not end this method, so the preference writes below still run
                // after the main menu is started.
                SharedPrefernenceClass.setInterval(context, DatePickerCustomClass.INTERVAL_FOUR_DAY);
                int days = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
                // Integer division of the four-day interval gives 4, so the stored next reminder
                // date is today plus four, matching the alarm computed above.
                cCurrent.add(Calendar.DAY_OF_MONTH, days);
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                String output = sdf1.format(cCurrent.getTime());
                Log.e("output", output);
                // The start date is stored as today at 08:00:00, not as the advanced cCurrent.
                SharedPrefernenceClass.setDate(context, cDay);
                SharedPrefernenceClass.setMonth(context, cMonth);
                SharedPrefernenceClass.setYear(context, cYear);
                SharedPrefernenceClass.setHour(context, 8);
                SharedPrefernenceClass.setMint(context, 0);
                SharedPrefernenceClass.setSec(context, 0);
                SharedPrefernenceClass.setNextRemainderDate(context, output);
            }
        });
    }

    /**
     * Normalises any pick to 08:00:00 on that day, mirrors each field into preferences for
     * DateSelectActivity to reload, and resets the interval to four days.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            uSelect.set(Calendar.YEAR, year);
            uSelect.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            uSelect.set(Calendar.MONTH, monthOfYear);
            uSelect.set(Calendar.HOUR_OF_DAY, 8);
            uSelect.set(Calendar.MINUTE, 0);
            uSelect.set(Calendar.SECOND, 0);
            int nDay = uSelect.get(Calendar.DAY_OF_MONTH);
            int nMonth = uSelect.get(Calendar.MONTH);
            int nYear = uSelect.get(Calendar.YEAR);
            int nHour = uSelect.get(Calendar.HOUR_OF_DAY);
            int nMinute = uSelect.get(Calendar.MINUTE);
            int nSec = uSelect.get(Calendar.SECOND);
            SharedPrefernenceClass.setDate(context, nDay);
            SharedPrefernenceClass.setMonth(context, nMonth);
            SharedPrefernenceClass.setYear(context, nYear);
            SharedPrefernenceClass.setHour(context, nHour);
            SharedPrefernenceClass.setMint(context, nMinute);
            SharedPrefernenceClass.setSec(context, nSec);
            SharedPrefernenceClass.setInterval(context, INTERVAL_FOUR_DAY);
            updateLabel();
        }
    };

    private void updateLabel() {

        // This on-screen format differs from the dd/MMM/yyyy used for stored reminder dates.
        String myFormat = "MM/dd/yy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        selectedDate.setText(sdf.format(uSelect.getTime()));
    }

    /**
     * Uses a broadcast PendingIntent for RR with request code 0 and FLAG_UPDATE_CURRENT; because
     * the intent and code match on every call, a new call replaces the earlier alarm instead of
     * adding one. The first trigger is cCurrent plus the offset, then every four days.
     */
    public void fireAlarmMethod(long alarmFired) {

        Intent intent1 = new Intent(this, RR.class);

        PendingIntent pendingIntent =
                PendingIntent.
                        getBroadcast(this, 0,
                                intent1,
                                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP,
                cCurrent.getTimeInMillis() + alarmFired,
                INTERVAL_FOUR_DAY,
                pendingIntent);
    }

    /**
     * Adds the stored interval, in whole days, to uSelect in place and saves the result as the
     * next reminder date; used only by the past-within-four-days branch.
     */
    public void updateNextReminderDate() {
        int days = (int) (SharedPrefernenceClass.getInterval(context) / 24 / 60 / 60 / 1000);
        Log.e("days", "" + days);
        uSelect.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
        String output = sdf1.format(uSelect.getTime());
        Log.e("output", output);
        SharedPrefernenceClass.setNextRemainderDate(context, output);
    }
}
