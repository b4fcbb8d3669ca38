/*
 * Exercises sign-in on the dashboard screen in three ways, plus the forgotten-password and reset
 * screens. E-mail and password are checked against the SQLite user table. Facebook sign-in comes
 * from a login result whose extras carry a token and profile JSON, and Google sign-in from result
 * extras. Each successful path expects the main menu and checks the user fields and logged-in flag
 * saved in shared preferences. Refused attempts are checked through their toasts and by no
 * activity being started.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircheck.com.aircheck.Activities.Dashboard_Activity;
import aircheck.com.aircheck.Activities.ForgetPasswordScreen;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.ResetPasswordActivity;
import aircheck.com.aircheck.BeanClass.RegisterUserBeanClass;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;
import aircheck.com.aircheck.UItils.SqliteDataBaseClass;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Sign-in by e-mail, Facebook and Google, and the password reset. */
public class SignInTest extends AppFlow {

    /**
     * Fills the e-mail and password fields and presses sign in. Repeated calls on one screen
     * overwrite both fields each time.
     */
    private static void signIn(Activity dashboard, String email, String password) {
        type(dashboard, R.id.id_email_addr, email);
        type(dashboard, R.id.edt_password, password);
        click(dashboard, R.id.id_btn_signIn);
    }

    /** Clicks a sign-in icon and takes the screen it starts for a result. */
    private static IntentForResult startSignIn(Activity dashboard, int icon) {
        click(dashboard, icon);
        // The activity the icon started for a result; its intent and request code later feed
        // receiveResult.
        IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        // Clears the other started activities so that later getNextStartedActivity checks see only
        // screens opened after the result arrives.
        shadowOf(dashboard).clearNextStartedActivities();
        return started;
    }

    /**
     * Adds one registered user row, the account that the e-mail sign-in tests type in.
     */
    private void registerInDatabase() {
        new SqliteDataBaseClass(app).addContact(new RegisterUserBeanClass(app, "Asha", "Rao", "asha@example.com",
                "secret", "India", "9876543210", "Pune", ""));
    }

    @Test
    public void storedUserSignsInAndIsRemembered() {
        registerInDatabase();
        Dashboard_Activity dashboard = signInScreen();
        signIn(dashboard, "asha@example.com", "secret");

        next(dashboard, Main_menu_Activity.class);
        assertTrue(SharedPrefernenceClass.getIsLoggedIn(app));
        // The stored password must not hold the typed text in plain form.
        assertFalse(SharedPrefernenceClass.getPassword(app).contains("secret"));
        // Profile fields are copied from the database row into preferences.
        assertEquals("Asha", SharedPrefernenceClass.getFirstName(app));
        assertEquals("Rao", SharedPrefernenceClass.getLastname(app));
        assertEquals("India", SharedPrefernenceClass.getCountryData(app));
        assertEquals("9876543210", SharedPrefernenceClass.getMobileNumber(app));
        assertEquals("Pune", SharedPrefernenceClass.getCurrentLocation(app));
    }

    @Test
    public void signInRefusesEmptyFieldsBadFormatUnknownUserAndWrongPassword() {
        registerInDatabase();
        Dashboard_Activity dashboard = signInScreen();
        // A password of a single space counts as empty.
        signIn(dashboard, "asha@example.com", " ");
        assertEquals("Both Field Are Mandatory", toast());
        // Refusals are checked in this order: blank field, address without @, unknown address,
        // wrong password.
        signIn(dashboard, "asha.example.com", "secret");
        assertEquals("Email format not Valid", toast());
        signIn(dashboard, "nobody@example.com", "secret");
        assertEquals("user Detail not found", toast());
        signIn(dashboard, "asha@example.com", "wrong");
        assertEquals("Username/Password must be wrong", toast());

        // None of the four attempts starts a screen or sets the logged-in flag.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertFalse(SharedPrefernenceClass.getIsLoggedIn(app));
    }

    @Test
    public void facebookProfileFillsTheUserAndSignsIn() {
        Dashboard_Activity dashboard = signInScreen();
        IntentForResult login = startSignIn(dashboard, R.id.fb_icon);
        // A cancelled result is matched to the started intent's request code; afterwards nothing
        // is started.
        shadowOf(dashboard).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        login = startSignIn(dashboard, R.id.fb_icon);
        // The name is split at the space into first and last name, and picture.data.url becomes
        // the stored photo URI, as the assertions below require.
        Intent result = new Intent().putExtra("access_token", "token-1").putExtra("profile",
                "{\"id\":\"42\",\"name\":\"Ravi Kumar\",\"email\":\"ravi@example.com\","
                        + "\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/ravi.png\"}}}");
        shadowOf(dashboard).receiveResult(login.intent, Activity.RESULT_OK, result);
        // The profile reply is posted to the main looper, so it has to run before the menu is
        // expected.
        idle(0);

        next(dashboard, Main_menu_Activity.class);
        assertTrue(SharedPrefernenceClass.getIsLoggedIn(app));
        assertEquals("Ravi", SharedPrefernenceClass.getFirstName(app));
        assertEquals("Kumar", SharedPrefernenceClass.getLastname(app));
        assertEquals("ravi@example.com", SharedPrefernenceClass.getEmailId(app));
        assertEquals("http://127.0.0.1/ravi.png", SharedPrefernenceClass.getUri(app));
    }

    @Test
    public void googleAccountFillsTheUserAndSignsIn() {
        Dashboard_Activity dashboard = signInScreen();
        IntentForResult chooser = startSignIn(dashboard, R.id.google_icon);
        // Google sign-in is started with request code 9001.
        assertEquals(9001, chooser.requestCode);
        shadowOf(dashboard).receiveResult(chooser.intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertFalse(SharedPrefernenceClass.getIsLoggedIn(app));

        chooser = startSignIn(dashboard, R.id.google_icon);
        // A one-word display name leaves the last name empty. No idle precedes the check, because
        // the menu is expected to start while this result is handled.
        shadowOf(dashboard).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra("id", "7").putExtra("email", "meena@example.com")
                .putExtra("displayName", "Meena").putExtra("photoUrl", "http://127.0.0.1/meena.png"));

        next(dashboard, Main_menu_Activity.class);
        assertTrue(SharedPrefernenceClass.getIsLoggedIn(app));
        assertEquals("Meena", SharedPrefernenceClass.getFirstName(app));
        assertEquals("", SharedPrefernenceClass.getLastname(app));
        assertEquals("meena@example.com", SharedPrefernenceClass.getEmailId(app));
        assertEquals("http://127.0.0.1/meena.png", SharedPrefernenceClass.getUri(app));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() {
        // Only preferences hold this e-mail and password; no database row is added in this test.
        SharedPrefernenceClass.setEmailId(app, "asha@example.com");
        SharedPrefernenceClass.setPassword(app, "secret");
        Dashboard_Activity dashboard = signInScreen();
        click(dashboard, R.id.forget_password);
        ForgetPasswordScreen forget = next(dashboard, ForgetPasswordScreen.class);

        // This address is refused as badly formed before any registered address is compared.
        type(forget, R.id.recoverEmail, "asha@example");
        click(forget, R.id.id_submit_button);
        assertEquals("Email Format is Invalid", toast());
        // A well-formed address that differs from the stored one is reported as not registered.
        type(forget, R.id.recoverEmail, "other@example.com");
        click(forget, R.id.id_submit_button);
        assertEquals("EmailId not Registered With us", toast());
        type(forget, R.id.recoverEmail, "asha@example.com");
        click(forget, R.id.id_submit_button);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);

        type(reset, R.id.recoverPassword1, "fresh1");
        // Differing entries are refused with a toast; the second field is then retyped to match.
        type(reset, R.id.recoverPassword2, "fresh2");
        click(reset, R.id.resetPasswordButton);
        assertEquals("Password MisMatch", toast());
        type(reset, R.id.recoverPassword2, "fresh1");
        click(reset, R.id.resetPasswordButton);

        // A successful reset returns to the sign-in screen, where the new password is accepted.
        dashboard = next(reset, Dashboard_Activity.class);
        signIn(dashboard, "asha@example.com", "fresh1");
        next(dashboard, Main_menu_Activity.class);
        assertTrue(SharedPrefernenceClass.getIsLoggedIn(app));
    }
}
