/*
 * Checks that the package's launcher intent opens SplashActivity. About two seconds later the
 * splash finishes and starts the sign-in dashboard for a signed-out user, or the main menu once
 * the logged-in flag is set.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircheck.com.aircheck.Activities.Dashboard_Activity;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.SplashActivity;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher starts the splash screen, which routes after two seconds. */
public class StartTest extends AppFlow {

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the splash through create, start and resume, so its delay starts counting.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void splashSendsSignedOutUserToSignInAndSignedInUserToMenu() {
        Activity splash = launch();
        // Nothing has started at 1900 ms; by 2100 ms the splash is finishing and has opened the
        // dashboard.
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertTrue(splash.isFinishing());
        next(splash, Dashboard_Activity.class);

        SharedPrefernenceClass.setIsLoggedIn(app, true);
        splash = launch();
        idle(2000);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main_menu_Activity.class.getName(), intent.getComponent().getClassName());
    }
}
