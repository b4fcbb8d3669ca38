/*
 * Shows the splash layout, creates the Google Analytics instance and a tracker that other screens
 * reach through the static analytics() and tracker() accessors, then after 2000 ms opens
 * Main_menu_Activity if the stored logged-in flag is set, or Dashboard_Activity if not. Each route
 * finishes the splash, so back does not return to it.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class SplashActivity extends AppCompatActivity {

    Context context;
  /**
   * Static so other screens can read them through the accessors below; both are null until
   * onCreate has run.
   */
  private static GoogleAnalytics analytics;
    private static Tracker tracker;
    private Handler handler;
    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = this;
//google analytics
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the delay ends, not when the activity is created, so a
                // logout that already cleared it sends the user to Dashboard_Activity.
                if(SharedPrefernenceClass.getIsLoggedIn(context)) {
                    Intent in = new Intent(SplashActivity.this, Main_menu_Activity.class);
                    startActivity(in);
                    finish();
                }
                else {
                    Intent in = new Intent(SplashActivity.this, Dashboard_Activity.class);
                    startActivity(in);
                    finish();
                }
            }
        }, 2000);
    }

    // leaving the splash screen early cancels the delayed routing
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed routing runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
