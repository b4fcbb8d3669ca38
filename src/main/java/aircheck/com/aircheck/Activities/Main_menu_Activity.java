/*
 * Acts as the hub screen for a signed-in user. onCreate first checks a stored flag. While the flag
 * is unset it hands over to DatePickerCustomClass and ends there. Otherwise it binds the three
 * buttons and the reminder label, then shows the next reminder date from SharedPrefernenceClass.
 * Every navigation, including the first-date path, goes through openScreen, which starts the
 * target and finishes this menu.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Main_menu_Activity extends AppCompatActivity {
    Context context;
    private Button mileageButton, historyButton, settingButton;
    private TextView nextReminderDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        context = this;

        // the first reminder date is asked once after sign-in
        if (!SharedPrefernenceClass.getAlertDialLog(context)) {
            openScreen(DatePickerCustomClass.class);
            // openScreen has already finished this menu, so returning here skips binding views and
            // listeners on an activity that will not be shown.
            return;
        }
        // getId must run before Listeners and the setText below, because both use the fields it
        // fills, which are null until then.
        getId();
        Listeners();
        // The date is read again on each creation, so a date changed elsewhere shows as soon as
        // that screen starts the menu anew.
        nextReminderDate.setText(SharedPrefernenceClass.getNextRemainderDate(context));
    }

    public void getId() {
        mileageButton = (Button) findViewById(R.id.id_btn_mileage);
        historyButton = (Button) findViewById(R.id.id_btn_history);
        settingButton = (Button) findViewById(R.id.id_btn_setting);
        nextReminderDate = (TextView) findViewById(R.id.id_next_reminder);
    }

    public void Listeners() {
        mileageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(CalculateMileageActivity.class);
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(HistoryActivity.class);
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(SettingScreen.class);
            }
        });
    }

    // the other screens come back by starting the menu anew
    public void openScreen(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        startActivity(intent);
        // Finishing takes the menu off the back stack, so Back on the opened screen cannot land
        // here unless that screen starts the menu again.
        finish();
    }
}
