/*
 * Calculates fuel mileage from user input in one of two modes and saves each result with the
 * current date to SQLite. A switch chooses between odometer mode, where the distance is the
 * current minus the previous reading, and distance mode, where the distance is typed directly. The
 * isCheck flag that the switch sets steers getDataFromEditText, calcilateMileage and setData. The
 * calculate button runs calulateMileageMethod, which checks the fields, computes the rounded
 * mileage and shows it with a unit label, then builds a bean in setData and stores it through
 * setSqliteData. The spinner saves the chosen unit pair to shared preferences, and setData reads
 * it back for the stored record.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.BeanClass.CalMileageBeanClass;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;
import aircheck.com.aircheck.UItils.SqliteMileageCal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class CalculateMileageActivity extends AppCompatActivity {
    Context context;

    //back to main menu
    private ImageView backImage;
    private TextView title;
    //edittext component
    private EditText currentMil;
    private EditText previousMil;
    private EditText totalFuelFilled;
    private EditText totalKiloMeter;
    private EditText totalFuel;

    //textview component
    TextView result;
    TextView result123;

    //button component
    Button calculate;
    //Toggle button
    Switch aSwitch;
    LinearLayout result12;
    TextView mileageText;
    Spinner spinner;
    /**
     * Spinner entries. The selected text is copied into item and compared against these exact
     * strings by calulateMileageMethod to pick the unit label.
     */
    String[] list = {"KM", "MILES"};

    /**
     * cMil holds the current reading in odometer mode or the whole distance in distance mode. pMil
     * is the previous reading, tFuel the fuel, and cMil1 the distance that setData derives.
     */
    double cMil, pMil, tFuel, cMil1;
    /**
     * Last computed mileage, kept so setData can store it.
     */
    Double resultF;

    /**
     * True for odometer mode and false for distance mode; the switch listener keeps it in step.
     */
    boolean isCheck = true;
    //bean class
    CalMileageBeanClass calMileageBeanClass;

    //sqlite object
    SqliteMileageCal sqliteMileageCal;
    TextView tvKm1, tvKm2, tvKm3, tvKm4, tvKm5;

    //for date
    String s1;
    String item1;
    LinearLayout linearLayout;

    //for km or miles
    String item;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_calculate_mileage);

        context = this;
        getId();
        Listeners();

        // Set after Listeners so that, if this changes the switch state, the listener applies the
        // odometer-mode field enabling and label visibility.
        aSwitch.setChecked(true);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(adapter);
        title.setText(R.string.calculateallbill);

    }

    /**
     * Binds every view field from the layout; it must run before Listeners, which attaches
     * handlers to these views.
     */
    public void getId() {
        //for back button
        backImage = (ImageView) findViewById(R.id.id_back_press);
        title = (TextView) findViewById(R.id.id_tv_title);

        //edittext component
        currentMil = (EditText) findViewById(R.id.currentMil);
        previousMil = (EditText) findViewById(R.id.previousMil);
        totalFuelFilled = (EditText) findViewById(R.id.totalFuel);
        calculate = (Button) findViewById(R.id.calculate);
        totalKiloMeter = (EditText) findViewById(R.id.totallilometer);
        totalFuel = (EditText) findViewById(R.id.totalFuel1);
        aSwitch = (Switch) findViewById(R.id.togglebutton);

        //textview component
        result = (TextView) findViewById(R.id.result);
        result123 = (TextView) findViewById(R.id.result123);
        mileageText = (TextView) findViewById(R.id.mileagetext);
        result12 = (LinearLayout) findViewById(R.id.result12);

        spinner = (Spinner) findViewById(R.id.spinner);
        tvKm1 = (TextView) findViewById(R.id.tvkm1);
        tvKm2 = (TextView) findViewById(R.id.tvkm2);
        tvKm3 = (TextView) findViewById(R.id.tvkm3);
        tvKm4 = (TextView) findViewById(R.id.tvkm4);
        tvKm5 = (TextView) findViewById(R.id.tvkm5);
        linearLayout = (LinearLayout) findViewById(R.id.parentlayout);

    }


    public void Listeners() {

        //back to main menu
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main menu and finishes this screen.
                Intent intent = new Intent(context, Main_menu_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calulateMileageMethod();

            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is KM and 1 is MILES, matching list. Each branch relabels the inputs
                // and saves the unit pair that setData later stores with the record.
                if (position == 0) {
                    tvKm1.setText("In Kms");
                    tvKm2.setText("In Kms");
                    tvKm3.setText("In Kms");
                    tvKm4.setText("In Ltr");
                    tvKm5.setText("In Ltr");
                    SharedPrefernenceClass.setDistanceParameter(context, "Km/Ltr");

                    item = parent.getItemAtPosition(position).toString();
                    Log.e("kms", item);
                }
                if (position == 1) {
                    tvKm1.setText("In Miles");
                    tvKm2.setText("In Miles");
                    tvKm3.setText("In Miles");
                    tvKm4.setText("In Gal");
                    tvKm5.setText("In Gal");
                    SharedPrefernenceClass.setDistanceParameter(context, "Miles/Gal");
                    item = parent.getItemAtPosition(position).toString();
                    Log.e("miles", item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the parent layout hides the keyboard; returning false leaves the touch
                // unconsumed.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }

        });

        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Odometer mode accepts input only in the three reading fields and shows only
                // their labels (tvKm1, tvKm2, tvKm4). The distance fields are emptied.
                if (isChecked) {
                    totalKiloMeter.setEnabled(false);
                    totalFuel.setEnabled(false);
                    currentMil.setEnabled(true);
                    previousMil.setEnabled(true);
                    totalFuelFilled.setEnabled(true);
                    isCheck = isChecked;
                    tvKm3.setVisibility(View.GONE);
                    tvKm5.setVisibility(View.GONE);
                    tvKm1.setVisibility(View.VISIBLE);
                    tvKm2.setVisibility(View.VISIBLE);
                    tvKm4.setVisibility(View.VISIBLE);
                    totalKiloMeter.setText("");
                    totalFuel.setText("");

                } else {
                    // Distance mode mirrors this: the reading fields are disabled and emptied, and
                    // only tvKm3 and tvKm5 show.
                    currentMil.setEnabled(false);
                    previousMil.setEnabled(false);
                    totalFuelFilled.setEnabled(false);
                    totalKiloMeter.setEnabled(true);
                    totalFuel.setEnabled(true);
                    isCheck = isChecked;
                    tvKm3.setVisibility(View.VISIBLE);
                    tvKm5.setVisibility(View.VISIBLE);
                    tvKm1.setVisibility(View.GONE);
                    tvKm2.setVisibility(View.GONE);
                    tvKm4.setVisibility(View.GONE);
                    currentMil.setText("");
                    previousMil.setText("");
                    totalFuelFilled.setText("");

                }


            }
        });

    }

    //fetch data from edittext
    public void getDataFromEditText() {
        // Each field is read as a decimal number; surrounding spaces are ignored. In distance
        // mode pMil keeps whatever it held before.
        if (isCheck) {
            // Fields that reach here are non-blank; text that is not a valid number makes
            // parseDouble throw NumberFormatException.
            cMil = Double.parseDouble(currentMil.getText().toString());
            pMil = Double.parseDouble(previousMil.getText().toString());
            tFuel = Double.parseDouble(totalFuelFilled.getText().toString());
        } else {
            Log.e("cMil", "" + cMil);
            // In distance mode cMil carries the total distance, which calcilateMileage divides by
            // tFuel directly.
            cMil = Double.parseDouble(totalKiloMeter.getText().toString());
            tFuel = Double.parseDouble(totalFuel.getText().toString());


        }

    }


    public void calulateMileageMethod() {
        Log.e("calculate click", "calculate click");

        // If any odometer field is blank, the click does nothing and shows no message.
        if (isCheck) {
            if (!currentMil.getText().toString().trim().equals("")
                    && !previousMil.getText().toString().trim().equals("")
                    && !totalFuelFilled.getText().toString().trim().equals("")) {
                Log.e("calculate click1", "calculate click1");
                //get data from edittext in double value
                getDataFromEditText();
                // Zero fuel has no mileage. The readings check is strict, so equal readings are
                // rejected too and the distance is always positive past this point.
                if (tFuel == 0) {
                    SharedPrefernenceClass.ShowToast(context, "Fuel Should Not Be Zero");
                } else if (pMil < cMil) {
                    Log.e("calculate click2", "calculate click2");

                    //mileage calculation
                    resultF = calcilateMileage();
                    Log.e("mileage", "" + resultF);
                    result.setText(resultF.toString());
                    result12.setVisibility(View.VISIBLE);

                    // Picks the unit label from the spinner text; item is set only by the spinner
                    // callback.
                    if (item.equals("MILES")) {
                        result123.setText("miles per gal");
                    }
                    if (item.equals("KM")) {
                        result123.setText("km per ltr");
                    }

                    //call setDAta function
                    setData();
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Current Reading Should Not Less Than Previous Reading");


                }


            }
        } else {
            // Distance mode skips the reading comparison and only requires both fields to be
            // non-blank and the fuel not zero.
            if (!totalKiloMeter.getText().toString().trim().equals("")
                    && !totalFuel.getText().toString().trim().equals("")) {
                getDataFromEditText();
                if (tFuel == 0) {
                    SharedPrefernenceClass.ShowToast(context, "Fuel Should Not Be Zero");
                    return;
                }
                //mileage calculation
                resultF = calcilateMileage();
                Log.e("mileage", "" + resultF);
                //call setDAta function
                setData();
                result.setText(resultF.toString());
                result12.setVisibility(View.VISIBLE);
                mileageText.setVisibility(View.VISIBLE);
                result.setVisibility(View.VISIBLE);
                if (item.equals("MILES")) {
                    result123.setText(" miles per gal");
                }
                if (item.equals("KM")) {
                    result123.setText(" km per ltr");
                }


            }

        }
    }

    public void showData() {
    }

    //set data in bean class
    public void setData() {

        // Reads the fields again so that cMil, pMil and tFuel match the text now in the inputs.
        getDataFromEditText();

        //for 25/Nov/2015 like
        s1 = (String) DateFormat.format("d/MMM/yyyy", new Date().getTime());
        Log.e("s1", s1);
        if (isCheck) {
            //distance travelled between the two readings
            cMil1 = cMil - pMil;
            // The constructor and the setters below receive the same values: date, distance, fuel,
            // mileage and the unit pair saved by the spinner.
            calMileageBeanClass = new CalMileageBeanClass(context, s1, cMil1, tFuel, resultF, SharedPrefernenceClass.getDistanceParameter(context));


            //set value value in getter and setter
            calMileageBeanClass.setDateField(context, s1);
            calMileageBeanClass.setMileage(context, cMil1);
            calMileageBeanClass.setFuel(context, tFuel);
            calMileageBeanClass.setResult(context, resultF);
            calMileageBeanClass.setDistance(context, SharedPrefernenceClass.getDistanceParameter(context));
            // Called only after the bean is filled, because setSqliteData inserts whatever
            // calMileageBeanClass holds.
            setSqliteData();
            Log.e("dateField", calMileageBeanClass.getDateField(context));
            Log.e("Mil", "" + calMileageBeanClass.getMileage(context));
            Log.e("tFuel", "" + calMileageBeanClass.getFuel(context));
            Log.e("result", "" + calMileageBeanClass.getResult(context));
            Log.e("distance", SharedPrefernenceClass.getDistanceParameter(context));
        } else {
            // In this mode setMileage below is given cMil, the typed distance, because there is no
            // reading difference to compute.
            calMileageBeanClass = new CalMileageBeanClass(context, s1, cMil1, tFuel, resultF, SharedPrefernenceClass.getDistanceParameter(context));


            //set value value in getter and setter
            calMileageBeanClass.setDateField(context, s1);
            calMileageBeanClass.setMileage(context, cMil);
            calMileageBeanClass.setFuel(context, tFuel);
            calMileageBeanClass.setResult(context, resultF);
            calMileageBeanClass.setDistance(context, SharedPrefernenceClass.getDistanceParameter(context));
            setSqliteData();
            Log.e("dateField1", calMileageBeanClass.getDateField(context));
            Log.e("Mil1", "" + calMileageBeanClass.getMileage(context));
            Log.e("tFuel1", "" + calMileageBeanClass.getFuel(context));
            Log.e("result1", "" + calMileageBeanClass.getResult(context));
            Log.e("distance", SharedPrefernenceClass.getDistanceParameter(context));

        }

    }

    //insert data in sqlite for calutale mileage
    public void setSqliteData() {
        // A new helper is created for each insert and is handed the filled bean.
        sqliteMileageCal = new SqliteMileageCal(context);
        sqliteMileageCal.addMileage(calMileageBeanClass);
    }

    //calculate mileage
    public double calcilateMileage() {
        double mileage1;
        if (isCheck) {
            // Distance divided by fuel. The caller ensures tFuel is not zero and, in this mode,
            // that cMil is above pMil.
            mileage1 = (cMil - pMil) / tFuel;
            // The pattern keeps at most one decimal and drops a trailing zero, so 15.0 formats as
            // "15". It always writes a dot, whatever the device's locale, so parsing it back yields
            // a double rounded to one decimal.
            DecimalFormat df = new DecimalFormat("####.#", DecimalFormatSymbols.getInstance(Locale.US));
            mileage1 = Double.valueOf(df.format(mileage1));
        } else {
            // Distance mode divides the typed distance by fuel and rounds it the same way.
            mileage1 = cMil / tFuel;
            DecimalFormat df = new DecimalFormat("####.#", DecimalFormatSymbols.getInstance(Locale.US));
            mileage1 = Double.valueOf(df.format(mileage1));
        }
        return mileage1;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Like the back image, this returns to the main menu and finishes this activity.
        Intent intent = new Intent(context, Main_menu_Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Reports this screen under the name Mileage_cal each time it comes to the foreground.
        super.onResume();
        // Get tracker.
        SharedPrefernenceClass.setAnalyticsTracker("Mileage_cal");
    }
}
