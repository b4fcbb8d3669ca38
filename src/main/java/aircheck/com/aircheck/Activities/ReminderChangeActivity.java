/*
 * Lets the user change a repeating reminder by loading the stored start date, time and interval in
 * days, showing them, and offering ten day choices plus date and time pickers. onCreate calls init
 * before Listeners and before any label is set, because both use the views that init looks up. The
 * day choices and the pickers write into shared fields: uSelect, s_Day, s_Month, s_Year, s_Hour,
 * s_Mint and s_intervalValue. Submit reads those fields to work out the delay to the first alarm
 * and schedules a repeating broadcast to RR. It then saves the fields and the next reminder date,
 * and returns to Main_menu_Activity.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.Receivers.RR;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderChangeActivity extends AppCompatActivity {

    private ImageView iv_back;
    private LinearLayout ll_FirstFive,ll_SecondFive;
    /**
     * Each of the ten day choices has a plain view (tv_one to tv_ten) and a matching tv_inv_ view.
     * Showing the tv_inv_ view in place of the plain one marks that interval as chosen. The plain
     * views' text must parse as an integer, because the click handlers feed it to
     * Integer.parseInt.
     */
    private TextView tv_one,tv_two,tv_three,tv_four,tv_five,tv_six,tv_seven,tv_eight,tv_nine,tv_ten,tv_Date,tv_Time,tv_PreviousInterval,tv_inv_one,tv_inv_two,tv_inv_three,tv_inv_four,tv_inv_five,tv_inv_six,tv_inv_seven,tv_inv_eight,tv_inv_nine,tv_inv_ten;
    private Button bt_Submit;
    /**
     * 3 × 86,400,000 = 259,200,000 ms.
     */
    public static final long INTERVAL_THREE_DAY = AlarmManager.INTERVAL_DAY * 3;
    /**
     * 4 × 86,400,000 = 345,600,000 ms. This is the limit for how far in the past the selected
     * moment may lie before Submit falls back to tomorrow at 08:00. It falls back as well when one
     * interval after the selected moment is still past.
     */
    public static final long INTERVAL_FOUR_DAY  = AlarmManager.INTERVAL_DAY * 4;
    /**
     * alarmFired is the delay in ms from the moment Submit is pressed to the first alarm.
     * s_intervalValue is the repeat period in ms, whole days of one_day_interval (86,400,000 ms).
     */
    long alarmFired,one_day_interval = AlarmManager.INTERVAL_DAY,s_intervalValue;
    Context context;
    /**
     * cCal is read once in onCreate to fill cYear to cMinute, which seed the pickers. uSelect
     * holds the selected reminder moment; it starts as the creation time and onCreate overwrites
     * its date and time from storage.
     */
    Calendar cCal = Calendar.getInstance();
    Calendar uSelect = Calendar.getInstance();
    int cYear,cMonth,cDay,s_Year,s_Month,s_Day,cHour,cMinute,cSecond;
    /**
     * Hour and minute are kept as strings and turned back into ints with Integer.parseInt when
     * Submit saves them.
     */
    String s_Hour = "", s_Mint = "";
    boolean dateShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainder_change);
        context = this;
        init();
        Listeners();
        // The pickers open on the current date and time, not on the stored reminder.
        cYear = cCal.get(Calendar.YEAR);
        cMonth = cCal.get(Calendar.MONTH);
        cDay = cCal.get(Calendar.DAY_OF_MONTH);
        cHour = cCal.get(Calendar.HOUR_OF_DAY);
        cMinute = cCal.get(Calendar.MINUTE);
        // Loading the stored values into the fields means Submit saves them back unchanged for any
        // item the user does not touch.
        s_intervalValue = SharedPrefernenceClass.getInterval(context);
        s_Day = SharedPrefernenceClass.getDate(context);
        s_Month = SharedPrefernenceClass.getMonth(context);
        s_Year = SharedPrefernenceClass.getYear(context);
        s_Hour = String.valueOf(SharedPrefernenceClass.getHour(context));
        s_Mint = String.valueOf(SharedPrefernenceClass.getMint(context));
        // uSelect is rebuilt from storage so that Submit measures from the stored moment when no
        // picker is used.
        uSelect.set(Calendar.YEAR,s_Year);
        uSelect.set(Calendar.MONTH,s_Month);
        uSelect.set(Calendar.DAY_OF_MONTH,s_Day);
        uSelect.set(Calendar.HOUR_OF_DAY,Integer.parseInt(s_Hour));
        uSelect.set(Calendar.MINUTE,Integer.parseInt(s_Mint));
        // Only seconds are cleared. The milliseconds stay at those of the moment uSelect was
        // created.
        uSelect.set(Calendar.SECOND,0);
        Log.e("uSelected Previous",""+uSelect.getTimeInMillis());
        // Converts the stored interval to whole days with integer division. For example,
        // 259,200,000 / 86,400,000 gives 3, which shows "3 Day's". Anything under one day gives 0
        // and shows "0 Day".
        int day_value = (int) ((SharedPrefernenceClass.getInterval(context)/24/60/60/1000));
        if(day_value>1){
            tv_PreviousInterval.setText(day_value+" Day's");
        }else{
            tv_PreviousInterval.setText(day_value+" Day");
        }
        // dateShow is still true here, since no click handler can have run yet. getBackground
        // clears any marking first, then the stored interval's choice is marked.
        if(dateShow) {
            getBackground();
            setVisibilityMethod(day_value);
        }
        // The labels show the stored values read straight from storage, not the fields above.
        setPreviousTime();
        setPreviousDate();
    }


    /**
     * Looks up every view by id. The listeners and label setters dereference these fields, so this
     * must run first.
     */
    public void init(){
        tv_one = (TextView) findViewById(R.id.valueone);
        tv_two = (TextView) findViewById(R.id.valuetwo);
        tv_three = (TextView) findViewById(R.id.valuethree);
        tv_four = (TextView) findViewById(R.id.valuefour);
        tv_five = (TextView) findViewById(R.id.valuefive);
        tv_six = (TextView) findViewById(R.id.valuesix);
        tv_seven = (TextView) findViewById(R.id.valueseven);
        tv_eight = (TextView) findViewById(R.id.valueeight);
        tv_nine = (TextView) findViewById(R.id.valuenine);
        tv_ten = (TextView) findViewById(R.id.valueten);
        tv_Date = (TextView) findViewById(R.id.valuedate);
        tv_Time = (TextView) findViewById(R.id.valuetime);
        bt_Submit = (Button) findViewById(R.id.valuesubmit);
        tv_PreviousInterval = (TextView) findViewById(R.id.valuepreviousinterval);
        iv_back = (ImageView) findViewById(R.id.backtomain);
        ll_FirstFive = (LinearLayout) findViewById(R.id.ll_FirstFive);
        ll_SecondFive = (LinearLayout) findViewById(R.id.ll_SecondFive);
        tv_inv_one = (TextView) findViewById(R.id.valueinvisibleone);
        tv_inv_two = (TextView) findViewById(R.id.valueinvisibletwo);
        tv_inv_three = (TextView) findViewById(R.id.valueinvisiblethree);
        tv_inv_four = (TextView) findViewById(R.id.valueinvisiblefour);
        tv_inv_five = (TextView) findViewById(R.id.valueinvisiblefive);
        tv_inv_six = (TextView) findViewById(R.id.valueinvisiblesix);
        tv_inv_seven = (TextView) findViewById(R.id.valueinvisibleseven);
        tv_inv_eight = (TextView) findViewById(R.id.valueinvisibleeight);
        tv_inv_nine = (TextView) findViewById(R.id.valueinvisiblenine);
        tv_inv_ten = (TextView) findViewById(R.id.valueinvisibleten);
    }


    /**
     * Wires the ten day choices, back, time, date and Submit. Nothing is saved or scheduled until
     * Submit is pressed.
     */
    public void Listeners(){
        tv_one.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Below Lollipop this tap does nothing, so the interval and marking stay
                        // as they were.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            // getBackground unmarks every choice, so only this one ends up marked.
                            setVisibilityMethod(Integer.parseInt(tv_one.getText().toString()));
                            // The view's number becomes the interval; for example, text "3" gives
                            // 3 × 86,400,000 = 259,200,000 ms.
                            s_intervalValue = ((Integer.parseInt(tv_one.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_two.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_two.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_two.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_three.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_three.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_three.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_four.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_four.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_four.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_five.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_five.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_five.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_six.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_six.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_six.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_seven.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_seven.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_seven.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_eight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_eight.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_eight.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_nine.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_nine.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_nine.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );
        tv_ten.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getBackground();
                            dateShow = false;
                            setVisibilityMethod(Integer.parseInt(tv_ten.getText().toString()));
                            s_intervalValue = ((Integer.parseInt(tv_ten.getText().toString())) * one_day_interval);
                            Log.e("s_intervalValue",""+s_intervalValue);
                        }
                    }
                }
        );

        iv_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back starts the main menu and closes this screen without saving or
                        // scheduling anything.
                        Intent intent = new Intent(context,Main_menu_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );

        tv_Time.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens at the hour and minute captured in onCreate, in 24-hour
                        // mode.
                        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                Log.e("selectedHour",""+selectedHour);
                                Log.e("selectedMinute",""+selectedMinute);
                                // Only hour and minute change; the date parts of uSelect stay as
                                // loaded or as picked.
                                uSelect.set(Calendar.HOUR_OF_DAY,selectedHour);
                                uSelect.set(Calendar.MINUTE,selectedMinute);

                                s_Hour = ""+selectedHour;
                                s_Mint = ""+selectedMinute;
                                // The label is rebuilt from the picked values in the same format
                                // setPreviousTime uses.
                                setCurrentTime(selectedHour,selectedMinute);

                            }
                        }, cHour, cMinute, true);//Yes 24 hour time
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                }
        );

        tv_Date.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens on today's date from onCreate, not on the stored date.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                Log.e("year",""+year);
                                Log.e("month",""+month);
                                Log.e("day",""+day);
                                uSelect.set(Calendar.DAY_OF_MONTH,day);
                                uSelect.set(Calendar.MONTH,month);
                                uSelect.set(Calendar.YEAR,year);
                                s_Year = year;
                                // stored zero-based, as read back in onCreate and setPreviousDate
                                s_Month = month;
                                s_Day = day;
                                // month is zero-based, so 1 is added for display only.
                                tv_Date.setText(day+"/"+(month+1)+"/"+year);
                            }
                        }, cYear, cMonth, cDay);
                        datePickerDialog.setTitle("Select date");
                        datePickerDialog.show();
                    }
                }
        );

        bt_Submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current moment is the base for both the delay and the alarm's
                        // trigger time below.
                        Calendar calendar = Calendar.getInstance();
                        Log.e("current time",""+calendar.getTimeInMillis());
                        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int cMint = calendar.get(Calendar.MINUTE);
                        // A positive difference means the selected moment is still ahead; zero or
                        // negative means it has passed.
                        long difference = uSelect.getTimeInMillis() - calendar.getTimeInMillis();
                        Log.e("difference value",""+(uSelect.getTimeInMillis()));
                        if (difference > 0){
                            Log.e("user Selected date","Alarm fired as user Selected date");
                            // The first alarm fires exactly at the selected moment.
                            alarmFired = difference;
                            Log.e("alamFired",""+alarmFired);
                            // The next reminder is the selected date itself.
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                            String output = sdf1.format(uSelect.getTime());
                            Log.e("output", output);
                            SharedPrefernenceClass.setNextRemainderDate(context,output);
                        }else if(Math.abs(difference) > INTERVAL_FOUR_DAY || difference + s_intervalValue <= 0){
                            Log.e("next date current date","next date to the current date");
                            // Works out the time until 08:00 the next calendar day. For example,
                            // at 14:25 this gives (24 − 14 + 8 − 1) = 17 h, and (60 − 25) = 35
                            // min. 14:25 plus 17:35 is 08:00 tomorrow, with the current seconds
                            // added on top because they are not subtracted.
                            int pHour = ((((24 - cHour) + 8) - 1) * 60 * 60 * 1000);
                            int pmint = ((60 - cMint) * 60 * 1000);
                            alarmFired = pHour + pmint;
                            Log.e("alamFired",""+alarmFired);
                            Calendar cc = Calendar.getInstance();
                            cc.add(Calendar.DATE,1);
                            // tomorrow is saved as the reminder date below
                            s_Day = cc.get(Calendar.DATE);
                            s_Month = cc.get(Calendar.MONTH);
                            s_Year = cc.get(Calendar.YEAR);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                            String output = sdf1.format(cc.getTime());
                            Log.e("output", output);
                            SharedPrefernenceClass.setNextRemainderDate(context,output);
                        }else{
                            Log.e("selected date set alarm","selected date and set the alarm");
                            // The first alarm fires one interval after the past selected moment.
                            // For example, selected 2 days ago at 09:00 with a 3-day interval
                            // gives −2d + 3d = 1 day, so the alarm fires tomorrow at 09:00. This
                            // is the only branch that also stores alarmFired.
                            alarmFired = uSelect.getTimeInMillis() - calendar.getTimeInMillis() + s_intervalValue;
                            SharedPrefernenceClass.setAlarmFired(context,alarmFired);
                            Log.e("alarmFired",""+alarmFired);
                            // Adding the days moves uSelect itself.
                            int days = (int) ((s_intervalValue/24/60/60/1000));
                            Log.e("days",""+days);
                            uSelect.add(Calendar.DATE, days);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                            String output = sdf1.format(uSelect.getTime());
                            Log.e("output", output);
                            SharedPrefernenceClass.setNextRemainderDate(context,output);
                        }
                        // Request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent on
                        // each Submit. AlarmManager replaces an alarm set with an equal
                        // PendingIntent, so only the latest schedule stays.
                        Intent intent1 = new Intent(ReminderChangeActivity.this, RR.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReminderChangeActivity.this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // The first trigger is now plus the delay worked out above, and it then
                        // repeats every s_intervalValue ms. RTC_WAKEUP counts in wall-clock time
                        // and wakes the device.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+alarmFired,
                                s_intervalValue, pendingIntent);
                        // This saves whatever the fields hold. Any date, time or interval the user
                        // didn't change is written back with the value loaded in onCreate; the fall
                        // back to tomorrow saves tomorrow's date.
                        SharedPrefernenceClass.setDate(context,s_Day);
                        SharedPrefernenceClass.setMonth(context,s_Month);
                        SharedPrefernenceClass.setYear(context,s_Year);
                        // Both strings always hold decimal integers, from String.valueOf in
                        // onCreate or from the time picker, so parsing succeeds.
                        SharedPrefernenceClass.setHour(context,Integer.parseInt(s_Hour));
                        SharedPrefernenceClass.setMint(context,Integer.parseInt(s_Mint));
                        SharedPrefernenceClass.setInterval(context,s_intervalValue);
                        // After saving, control goes to the main menu and this activity is
                        // finished, so Back does not return here.
                        Intent intent = new Intent(context,Main_menu_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context,Main_menu_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Resets all ten choices to unmarked. Callers then mark one with setVisibilityMethod.
     */
    public void getBackground(){
        tv_one.setVisibility(View.VISIBLE);
        tv_two.setVisibility(View.VISIBLE);
        tv_three.setVisibility(View.VISIBLE);
        tv_four.setVisibility(View.VISIBLE);
        tv_five.setVisibility(View.VISIBLE);
        tv_six.setVisibility(View.VISIBLE);
        tv_seven.setVisibility(View.VISIBLE);
        tv_eight.setVisibility(View.VISIBLE);
        tv_nine.setVisibility(View.VISIBLE);
        tv_ten.setVisibility(View.VISIBLE);
        tv_inv_one.setVisibility(View.GONE);
        tv_inv_two.setVisibility(View.GONE);
        tv_inv_three.setVisibility(View.GONE);
        tv_inv_four.setVisibility(View.GONE);
        tv_inv_five.setVisibility(View.GONE);
        tv_inv_six.setVisibility(View.GONE);
        tv_inv_seven.setVisibility(View.GONE);
        tv_inv_eight.setVisibility(View.GONE);
        tv_inv_nine.setVisibility(View.GONE);
        tv_inv_ten.setVisibility(View.GONE);
    }

    /**
     * Formats the stored hour as two-digit 24-hour time with an AM/PM suffix taken from hour ≥ 12.
     * For example, 9 and 5 give "09 : 05 : AM", and 14 and 30 give "14 : 30 : PM".
     */
    public void setPreviousTime(){
        String s = SharedPrefernenceClass.getHour(context) >= 12? "PM":"AM";
        String gHour = String.valueOf(SharedPrefernenceClass.getHour(context));
        String fHour;
        if(gHour.length()>1){
            fHour = gHour;
        }else{
            fHour = "0"+gHour;
        }
        String gMint = String.valueOf(SharedPrefernenceClass.getMint(context));
        String fMint;
        if(gMint.length()>1){
            fMint = gMint;
        }else{
            fMint = "0"+gMint;
        }
        tv_Time.setText(fHour+" : "+fMint+" : "+s);
    }

    /**
     * Month is stored zero-based and shown plus one. Day and month are not zero-padded; for
     * example, day 5 with month index 2 shows "5/3/" followed by the year.
     */
    public void setPreviousDate(){
        tv_Date.setText(SharedPrefernenceClass.getDate(context)+"/"+(SharedPrefernenceClass.getMonth(context)+1)+"/"+SharedPrefernenceClass.getYear(context));
    }

    /**
     * Uses the same formatting as setPreviousTime but takes the picked values instead of stored
     * ones.
     */
    public void setCurrentTime(int hour, int mint) {
        String s = (hour >= 12)? "PM":"AM";
        String gHour = ""+hour;
        String fHour;
        if(gHour.length()>1){
            fHour = gHour;
        }else{
            fHour = "0"+gHour;
        }
        String gMint = ""+mint;
        String fMint;
        if(gMint.length()>1){
            fMint = gMint;
        }else{
            fMint = "0"+gMint;
        }
        tv_Time.setText(fHour+" : "+fMint+" : "+s);
    }

    /**
     * Marks the choice whose number equals value. Values outside 1 to 10, such as the 0 from an
     * interval under one day, mark nothing and leave all ten plain views showing.
     */
    public void setVisibilityMethod(int value){
        if(value == 1){
            tv_one.setVisibility(View.GONE);
            tv_inv_one.setVisibility(View.VISIBLE);
        }else if(value == 2){
            tv_two.setVisibility(View.GONE);
            tv_inv_two.setVisibility(View.VISIBLE);
        }else if(value == 3){
            tv_three.setVisibility(View.GONE);
            tv_inv_three.setVisibility(View.VISIBLE);
        }else if(value == 4){
            tv_four.setVisibility(View.GONE);
            tv_inv_four.setVisibility(View.VISIBLE);
        }else if(value == 5){
            tv_five.setVisibility(View.GONE);
            tv_inv_five.setVisibility(View.VISIBLE);
        }else if(value == 6){
            tv_six.setVisibility(View.GONE);
            tv_inv_six.setVisibility(View.VISIBLE);
        }else if(value == 7){
            tv_seven.setVisibility(View.GONE);
            tv_inv_seven.setVisibility(View.VISIBLE);
        }else if(value == 8){
            tv_eight.setVisibility(View.GONE);
            tv_inv_eight.setVisibility(View.VISIBLE);
        }else if(value == 9){
            tv_nine.setVisibility(View.GONE);
            tv_inv_nine.setVisibility(View.VISIBLE);
        }else if(value == 10){
            tv_ten.setVisibility(View.GONE);
            tv_inv_ten.setVisibility(View.VISIBLE);
        }
    }
}
