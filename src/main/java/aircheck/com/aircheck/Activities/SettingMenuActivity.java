/*
 * Shows the activity_remainder_change_screen layout and does nothing else; it has no listeners or
 * data of its own.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SettingMenuActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainder_change_screen);
    }
}
