/*
 * Gives a one-time position fix. The constructor reads the last known location at once. GPS is
 * tried first, then the network provider, and the first enabled provider with a stored fix
 * supplies the coordinates and sets canGetLocation. No live updates are requested, so later calls
 * return that fix until getLocation runs again. Callers should check canGetLocation before using
 * the coordinates. When it is false, showSettingsAlert offers the system location settings.
 */
package aircheck.com.aircheck.UItils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

// current position from the GPS or network provider's last known location
public class GPSTracker {

    Context context;
    /**
     * Stays false when no provider is enabled, every provider lacks a stored fix, or permission is
     * missing. The coordinates then keep their default 0.0.
     */
    boolean canGetLocation = false;
    double latitude, longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    public void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The network provider is consulted only when GPS is disabled or has no stored fix.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        canGetLocation = true;
                        // Stopping at the first fix keeps a network fix from overwriting a GPS
                        // one.
                        return;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws SecurityException. It is logged, and
            // canGetLocation stays false.
            Log.e("GPSTracker", "location permission not granted");
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // ask the user to turn on location in the settings
    public void showSettingsAlert() {
        // An AlertDialog needs an Activity context, so for this dialog to show, the tracker must
        // be built with one.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
