/*
 * Shows the signed-in user's details. All of them are read from SharedPrefernenceClass, which
 * registration fills. onCreate binds the views, wires the back arrow, then copies each stored
 * value into its label. The arrow and the system Back key both end in onBackPressed, which reopens
 * SettingScreen and finishes the profile.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileActivity extends AppCompatActivity {
    Context context;
    private ImageView backImage;
    private TextView title, name, email, mobileNumber, country, location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        getId();
        Listeners();
        title.setText(R.string.profiletitle);
        // First and last name are joined by one space, so the stored values "A" and "B" show as "A
        // B".
        name.setText(SharedPrefernenceClass.getFirstName(context) + " " + SharedPrefernenceClass.getLastname(context));
        email.setText(SharedPrefernenceClass.getEmailId(context));
        mobileNumber.setText(SharedPrefernenceClass.getMobileNumber(context));
        country.setText(SharedPrefernenceClass.getCountryData(context));
        location.setText(SharedPrefernenceClass.getCurrentLocation(context));
    }

    public void getId() {
        backImage = (ImageView) findViewById(R.id.id_back_press);
        title = (TextView) findViewById(R.id.id_tv_title);
        name = (TextView) findViewById(R.id.id_profile_name);
        email = (TextView) findViewById(R.id.id_profile_email);
        mobileNumber = (TextView) findViewById(R.id.id_profile_mobile);
        country = (TextView) findViewById(R.id.id_profile_country);
        location = (TextView) findViewById(R.id.id_profile_location);
    }

    public void Listeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen arrow down the same path as the system Back key, so both
                // open settings.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default Back handling, SettingScreen is started explicitly, so leaving the
        // profile by either route always opens a fresh settings screen.
        super.onBackPressed();
        Intent intent = new Intent(context, SettingScreen.class);
        startActivity(intent);
        finish();
    }
}
