/*
 * Collects a new user's details, checks them and saves them. The location label is not typed into:
 * tapping it opens MapsActivity and hands every current form value along as extras. MapsActivity
 * comes back by starting this activity anew with flag "map" and those values, and onCreate then
 * refills the form. Register checks in a fixed order: blanks, then email format, then equal
 * passwords. The first failure shows a toast and leaves the form open. On success the user goes to
 * the SQLite table and into preferences, and the screen finishes.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.BeanClass.RegisterUserBeanClass;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;
import aircheck.com.aircheck.UItils.SqliteDataBaseClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class Registration_Activity extends AppCompatActivity {
    Context context;
    private EditText firstName, lastName, emailId, mobileNumber, password, conformPassword;
    private Spinner countryList;
    private TextView location;
    private Button registerButton;
    SqliteDataBaseClass sqliteDataBaseClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        context = this;
        getId();
        Listeners();

        // back from MapsActivity: fill the form again, with the picked location
        Bundle bundle = getIntent().getExtras();
        // Only an intent whose "flag" extra is "map" refills the form; with no extras or another
        // flag the form starts empty. Calling equals on the literal keeps a missing flag from
        // throwing.
        if (bundle != null && "map".equals(bundle.getString("flag"))) {
            firstName.setText(bundle.getString("firstName"));
            lastName.setText(bundle.getString("lastName"));
            emailId.setText(bundle.getString("emailId"));
            mobileNumber.setText(bundle.getString("mobileNumber"));
            location.setText(bundle.getString("location"));
            password.setText(bundle.getString("password"));
            conformPassword.setText(bundle.getString("conformPassword"));
            // The country is restored by spinner position, not by name, so the position sent out
            // must match the same country list.
            countryList.setSelection(bundle.getInt("listViewPostion"));
        }
    }

    public void getId() {
        firstName = (EditText) findViewById(R.id.id_first_name);
        lastName = (EditText) findViewById(R.id.id_last_name);
        emailId = (EditText) findViewById(R.id.id_reg_email);
        mobileNumber = (EditText) findViewById(R.id.id_mobile_number);
        password = (EditText) findViewById(R.id.id_reg_password);
        conformPassword = (EditText) findViewById(R.id.id_conform_password);
        countryList = (Spinner) findViewById(R.id.id_country_list);
        location = (TextView) findViewById(R.id.id_location);
        registerButton = (Button) findViewById(R.id.id_btn_register);
    }

    public void Listeners() {
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map returns by starting a new instance of this screen, and that instance can
                // only refill the form from these extras. Each key here must match one read in
                // onCreate.
                Intent intent = new Intent(context, MapsActivity.class);
                intent.putExtra("firstName", firstName.getText().toString());
                intent.putExtra("lastName", lastName.getText().toString());
                intent.putExtra("emailId", emailId.getText().toString());
                intent.putExtra("mobileNumber", mobileNumber.getText().toString());
                intent.putExtra("location", location.getText().toString());
                intent.putExtra("countryName", countryList.getSelectedItem().toString());
                intent.putExtra("password", password.getText().toString());
                intent.putExtra("conformPassword", conformPassword.getText().toString());
                // This key is read back with getInt under the same spelling.
                intent.putExtra("listViewPostion", countryList.getSelectedItemPosition());
                startActivity(intent);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sFirstName = firstName.getText().toString().trim();
                String sLastName = lastName.getText().toString().trim();
                String sEmailId = emailId.getText().toString().trim();
                String sMobileNumber = mobileNumber.getText().toString().trim();
                String sLocation = location.getText().toString().trim();
                String sCountry = countryList.getSelectedItem().toString();
                // Passwords, unlike the other fields, are not trimmed, so surrounding spaces
                // become part of them. A password of only spaces still fails the blank check,
                // which trims it.
                String sPassword = password.getText().toString();
                String sConformPassword = conformPassword.getText().toString();

                // The confirmation has no blank check of its own. An empty confirmation fails the
                // mismatch test unless the password is empty too, and that case is already caught
                // here.
                if (sFirstName.equals("") || sLastName.equals("") || sEmailId.equals("") || sMobileNumber.equals("")
                        || sLocation.equals("") || sPassword.trim().equals("")) {
                    SharedPrefernenceClass.ShowToast(context, "All Fields Are Mandatory");
                } else if (!SharedPrefernenceClass.isEmailValid(sEmailId)) {
                    SharedPrefernenceClass.ShowToast(context, "Email format not Valid");
                } else if (!sPassword.equals(sConformPassword)) {
                    SharedPrefernenceClass.ShowToast(context, "Password MisMatch");
                } else {
                    // Saving runs only after all three checks pass. The row is written first, then
                    // the same values go to the preferences that the profile screen reads.
                    sqliteDataBaseClass = new SqliteDataBaseClass(context);
                    sqliteDataBaseClass.addContact(new RegisterUserBeanClass(context, sFirstName, sLastName, sEmailId,
                            sPassword, sCountry, sMobileNumber, sLocation, ""));
                    SharedPrefernenceClass.setFirstName(context, sFirstName);
                    SharedPrefernenceClass.setLastName(context, sLastName);
                    SharedPrefernenceClass.setEmailId(context, sEmailId);
                    SharedPrefernenceClass.setPassword(context, sPassword);
                    SharedPrefernenceClass.setConformPassword(context, sConformPassword);
                    SharedPrefernenceClass.setMobileNumber(context, sMobileNumber);
                    SharedPrefernenceClass.setCountryData(context, sCountry);
                    SharedPrefernenceClass.setCurrentLocation(context, sLocation);
                    SharedPrefernenceClass.setUri(context, "");
                    SharedPrefernenceClass.ShowToast(context, "Registered Successfully");
                    // Finishing returns to the screen that opened the form, which is the sign-in
                    // screen in the tests.
                    finish();
                }
            }
        });
    }
}
