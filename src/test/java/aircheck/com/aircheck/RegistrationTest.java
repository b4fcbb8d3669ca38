/*
 * Tests registration, its checks, and location picking on the map, all reached from the sign-in
 * screen. Geocoder is replaced through a Robolectric shadow that knows two places, so the location
 * names in the asserts follow from fixed coordinates. The tests fill the form through one helper,
 * then register and sign in, trip each refusal in order, pick a place from a GPS fix and a tapped
 * map position, and start the map from a stored place name.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircheck.com.aircheck.Activities.Dashboard_Activity;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.MapsActivity;
import aircheck.com.aircheck.Activities.Registration_Activity;
import aircheck.com.aircheck.BeanClass.RegisterUserBeanClass;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;
import aircheck.com.aircheck.UItils.SqliteDataBaseClass;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.Spinner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Registration, and picking its location on the map. */
@Config(shadows = RegistrationTest.TwoPlaceGeocoder.class)
public class RegistrationTest extends AppFlow {

    /**
     * The host's geocoding service, knowing two places: the nearest answers a position, a name its place.
     * Pune's address has two lines, Mumbai's one.
     */
    @Implements(Geocoder.class)
    public static class TwoPlaceGeocoder {
        /**
         * Builds one known place with up to two address lines and its coordinates.
         */
        static Address place(String name, String secondLine, double latitude, double longitude) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, name);
            address.setAddressLine(1, secondLine);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }

        /**
         * Both lookups scan this array in order.
         */
        static final Address[] PLACES = {place("Pune", ", India", 18.52, 73.85), place("Mumbai", null, 19.07, 72.87)};

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Nearness is plain distance in degrees. Because the comparison is strict, a tie keeps
            // the earlier place. Exactly one address is returned, whatever maxResults asks for.
            Address nearest = PLACES[0];
            for (Address place : PLACES) {
                if (Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude)
                        < Math.hypot(nearest.getLatitude() - latitude, nearest.getLongitude() - longitude)) {
                    nearest = place;
                }
            }
            List<Address> found = new ArrayList<>();
            found.add(nearest);
            return found;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address place : PLACES) {
                if (place.getAddressLine(0).equalsIgnoreCase(name)) {
                    found.add(place);
                }
            }
            return found;
        }
    }

    /**
     * Fills every field except location, which only the map or a direct setText fills, so each
     * test decides it. Spinner position 2 is the country the first test expects, "United Kingdom".
     */
    private Registration_Activity registrationForm(Dashboard_Activity dashboard) {
        click(dashboard, R.id.id_register_btn);
        Registration_Activity form = next(dashboard, Registration_Activity.class);
        type(form, R.id.id_first_name, "Asha");
        type(form, R.id.id_last_name, "Rao");
        type(form, R.id.id_reg_email, "asha@example.com");
        type(form, R.id.id_mobile_number, "9876543210");
        type(form, R.id.id_reg_password, "secret");
        type(form, R.id.id_conform_password, "secret");
        ((Spinner) form.findViewById(R.id.id_country_list)).setSelection(2);
        return form;
    }

    @Test
    public void registeredUserCanSignIn() {
        Dashboard_Activity dashboard = signInScreen();
        Registration_Activity form = registrationForm(dashboard);
        // Sets the location text directly, without going through the map.
        type(form, R.id.id_location, "Pune, India");
        // An address with a long top-level domain must pass the format check.
        type(form, R.id.id_reg_email, "asha@example.travel");
        click(form, R.id.id_btn_register);

        assertTrue(form.isFinishing());
        // The row is found by email, and the country is stored as the spinner's text.
        RegisterUserBeanClass user = new SqliteDataBaseClass(app).getContact("asha@example.travel");
        assertEquals("United Kingdom", user.getCountry(app));
        // the password is kept only as a salted hash
        assertFalse(user.getPassword(app).contains("secret"));
        assertFalse(SharedPrefernenceClass.getPassword(app).contains("secret"));
        assertFalse(SharedPrefernenceClass.getConformPassword(app).contains("secret"));
        assertNotEquals(user.getPassword(app), SharedPrefernenceClass.getPassword(app));
        // Sign-in must then accept the plain password typed on the sign-in screen.
        type(dashboard, R.id.id_email_addr, "asha@example.travel");
        type(dashboard, R.id.edt_password, "secret");
        click(dashboard, R.id.id_btn_signIn);
        next(dashboard, Main_menu_Activity.class);
    }

    @Test
    public void registrationRefusesBlankFieldsBadEmailAndUnequalPasswords() {
        // The helper leaves location empty, so the first tap fails the blank check.
        Registration_Activity form = registrationForm(signInScreen());
        click(form, R.id.id_btn_register);
        assertEquals("All Fields Are Mandatory", toast());
        // Each step clears one check so that the next one in order is reached.
        type(form, R.id.id_location, "Pune, India");
        type(form, R.id.id_reg_email, "asha@example");
        click(form, R.id.id_btn_register);
        assertEquals("Email format not Valid", toast());
        type(form, R.id.id_reg_email, "asha@example.com");
        type(form, R.id.id_conform_password, "secret2");
        click(form, R.id.id_btn_register);
        assertEquals("Password MisMatch", toast());

        assertFalse(form.isFinishing());
        // No refused attempt writes a row, and getContact gives null for the unknown email.
        assertEquals(null, new SqliteDataBaseClass(app).getContact("asha@example.com"));
    }

    /**
     * The map arrives through a callback. The one-element array lets the anonymous class hand it
     * out.
     */
    private static GoogleMap map(MapsActivity maps) {
        final GoogleMap[] map = new GoogleMap[1];
        Fragment fragment = maps.getSupportFragmentManager().findFragmentById(R.id.map);
        ((SupportMapFragment) fragment).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Running the main looper makes the callback fire before map[0] is read.
        idle(0);
        return map[0];
    }

    /**
     * Clicks the map fragment's view. The asserts show that a tap stores the place nearest the
     * camera position.
     */
    private static void tapMap(MapsActivity maps) {
        maps.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
    }

    @Test
    public void mapNamesTheGpsPositionAndTheTappedPlaceAndKeepsTheForm() {
        // Permission, an enabled GPS provider and a stored fix let GPSTracker return a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5);
        here.setLongitude(73.9);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Registration_Activity form = registrationForm(signInScreen());
        click(form, R.id.id_location);
        MapsActivity maps = next(form, MapsActivity.class);
        // Worked: 18.5, 73.9 is about 0.05 degrees from Pune and over 1 from Mumbai. Opening the
        // map therefore stores Pune's two lines joined as "Pune, India".
        assertEquals("Pune, India", SharedPrefernenceClass.getCurrentLocation(app));

        // Worked: 19.1, 72.9 is about 0.04 degrees from Mumbai and about 1.1 from Pune, so the tap
        // names Mumbai.
        map(maps).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(19.1, 72.9)));
        tapMap(maps);
        click(maps, R.id.clickMe);

        // Returning starts a new form that refills from the extras, spinner position included.
        form = next(maps, Registration_Activity.class);
        assertEquals("Mumbai", text(form, R.id.id_location));
        assertEquals("Asha", text(form, R.id.id_first_name));
        assertEquals("Rao", text(form, R.id.id_last_name));
        assertEquals("asha@example.com", text(form, R.id.id_reg_email));
        assertEquals("9876543210", text(form, R.id.id_mobile_number));
        assertEquals("secret", text(form, R.id.id_reg_password));
        assertEquals("secret", text(form, R.id.id_conform_password));
        assertEquals(2, ((Spinner) form.findViewById(R.id.id_country_list)).getSelectedItemPosition());
    }

    @Test
    public void mapStartsAtTheStoredPlace() {
        // No GPS fix is set up here, so the map can start only from this stored name, which
        // matches an entry by name.
        SharedPrefernenceClass.setCurrentLocation(app, "Mumbai");
        Registration_Activity form = registrationForm(signInScreen());
        click(form, R.id.id_location);
        MapsActivity maps = next(form, MapsActivity.class);
        // Confirming without a tap hands back the stored place unchanged.
        click(maps, R.id.clickMe);
        assertEquals("Mumbai", text(next(maps, Registration_Activity.class), R.id.id_location));

        // Clearing the stored name before tapping shows that the tap itself stores the name again.
        SharedPrefernenceClass.setCurrentLocation(app, "");
        tapMap(maps);
        // The tap yields Mumbai again, so the camera stayed at the stored place.
        assertEquals("Mumbai", SharedPrefernenceClass.getCurrentLocation(app));
    }
}
