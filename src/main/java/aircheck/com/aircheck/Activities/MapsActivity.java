/*
 * Lets the user pick a location on a Google map while registering, then hands it back to
 * Registration_Activity. onCreate checks Play services and requests the map asynchronously. It
 * then sets latLng1 either from the device GPS or by geocoding the stored current-location name.
 * onMapReady marks latLng1, and each tap moves the marker and reverse-geocodes the point into
 * cityName, which is also saved to shared preferences. The registration fields arrive as intent
 * extras. intentData copies them back when the button or the back key returns to registration,
 * with the picked cityName as the location.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.GPSTracker;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    Context context;
    private GoogleMap mMap;
    private Button button;
    String cityName;
    /**
     * Starting point for the first marker; set by getLatLngfromLocationName or
     * getUserCurrentLocation and null if neither found a place.
     */
    LatLng latLng1;
    double latitude, longitude;
    LocationManager locationManager;
    GPSTracker gps;
    /**
     * Registration form values received as extras and sent back by intentData so the form can be
     * refilled.
     */
    String firstName, lastName, emailId, mobileNumber, location, countryName, password, conformPassword, flag;
    int listViewPostion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When Play services is unavailable an error dialog is shown and the activity is asked to
        // finish.
        if (!isGooglePlayServicesAvailable()) {
            finish();
        }
        setContentView(R.layout.activity_maps);
        context = this;
        getId();

        // The map arrives later through onMapReady, so the location lookups below normally run
        // before the first marker is placed.
        supportMapFregment();
        Listeners();
        // An empty stored location means nothing has been picked yet, so the device position is
        // used; otherwise the stored name is geocoded.
        if (SharedPrefernenceClass.getCurrentLocation(context).trim().equals("")) {
            getRuntimePermission();
            getUserCurrentLocation();
        } else {
            getLatLngfromLocationName(SharedPrefernenceClass.getCurrentLocation(context));
        }

        // The extras are only needed when leaving this screen, so reading them after the lookups
        // is enough.
        Bundle bundle = getIntent().getExtras();
        firstName = bundle.getString("firstName");
        lastName = bundle.getString("lastName");
        emailId = bundle.getString("emailId");
        mobileNumber = bundle.getString("mobileNumber");
        location = bundle.getString("location");
        countryName = bundle.getString("countryName");
        password = bundle.getString("password");
        conformPassword = bundle.getString("conformPassword");
        listViewPostion = bundle.getInt("listViewPostion");
        flag = bundle.getString("flag");
    }

    public void getId() {

        button = (Button) findViewById(R.id.clickMe);
    }

    public void supportMapFregment() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // This activity is the callback, so onMapReady receives the map.
        mapFragment.getMapAsync(this);
    }

    public void Listeners() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Registration_Activity.class);
                intentData(intent);
                // If Registration_Activity is already in the task, the activities above it are
                // removed and it receives this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same return path as the button, carrying the current pick back to registration.
        super.onBackPressed();
        Intent intent = new Intent(context, Registration_Activity.class);
        intentData(intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void getLatLngfromLocationName(String locatioName) {

        Geocoder geocoder = new Geocoder(MapsActivity.this, Locale.getDefault());
        try {
            // Asks for at most two matches; only the first is used.
            List<Address> addressList = geocoder.getFromLocationName(locatioName, 2);
            if (addressList.size() > 0) {
                Double lat = addressList.get(0).getLatitude();
                Double lng = addressList.get(0).getLongitude();
                // The reverse lookup stores that match's address lines as the current location,
                // but cityName is then overwritten on the next lines with the name that was passed
                // in.
                getNameFromLatLng(lat, lng);
                latLng1 = new LatLng(lat, lng);
                cityName = locatioName;
                Log.e(locatioName, lat + " " + lng);
            }
        } catch (IOException e) {

            // A failed lookup, for example with no network, leaves latLng1 null, so the map starts
            // with no marker.
            e.printStackTrace();
        }
    }

    public void getRuntimePermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


        }

    }

    public void getUserCurrentLocation() {

        gps = new GPSTracker(context);
        Log.e("getUserCurrentLocation", "getUserCurrentLocation");
        if (gps.canGetLocation()) {
            Log.e("getUserCurrentLocation1", "getUserCurrentLocation1");
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Log.e("getUserCurrentLocation2", latitude + "  " + longitude);
            // Shows the raw coordinates to the user as a toast.
            SharedPrefernenceClass.ShowToast(context, latitude + " " + longitude);

            latLng1 = new LatLng(latitude, longitude);
            getNameFromLatLng(latitude, longitude);
        } else {
            // With no location available the tracker shows its settings prompt, and latLng1 stays
            // null.
            gps.showSettingsAlert();
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status shows the Play services
     * error dialog with request code 0.
     */
    private boolean isGooglePlayServicesAvailable() {
        boolean isSuccess = false;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            isSuccess = true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Clearing first keeps at most one marker on the map.
        mMap.clear();
        try {
            mMap.addMarker(new MarkerOptions().position(latLng1).title("Your Location"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng1));
        } catch (IllegalArgumentException e) {
        }
        // Each tap replaces the marker, centres the camera on it and updates cityName and the
        // stored location.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                mMap.clear();
                Log.e("latlng", "" + latLng);
                mMap.addMarker(new MarkerOptions().position(latLng).title("Your Location"));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                getNameFromLatLng(latLng.latitude, latLng.longitude);

            }
        });

    }

    public void getNameFromLatLng(Double lat, Double lng) {

        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> listAddresses = geocoder.getFromLocation(lat, lng, 1);
            String secondLine = listAddresses.get(0).getAddressLine(1);
            cityName = listAddresses.get(0).getAddressLine(0) + (secondLine == null ? "" : secondLine);
            Log.e("cityName", cityName);
            SharedPrefernenceClass.setCurrentLocation(context, cityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void intentData(Intent intent) {
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("emailId", emailId);
        intent.putExtra("mobileNumber", mobileNumber);
        // Sends the picked cityName in place of the incoming location; it is null if no lookup
        // succeeded.
        intent.putExtra("location", cityName);
        intent.putExtra("countryName", countryName);
        intent.putExtra("password", password);
        intent.putExtra("conformPassword", conformPassword);
        intent.putExtra("listViewPostion", listViewPostion);
        // The flag is always sent as "map", whatever flag came in.
        intent.putExtra("flag", "map");

    }
}
