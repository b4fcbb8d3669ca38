/*
 * Runs the login screen, which offers three ways in: email and password, Facebook, and Google.
 * Typed credentials are first compared with those kept by SharedPrefernenceClass, then looked up
 * in the SQLite store. Facebook goes through a hidden LoginButton and a Graph request, and Google
 * goes through GoogleApiClient and startActivityForResult. Each successful path writes profile
 * fields to shared preferences, sets the logged-in flag, opens Main_menu_Activity and finishes
 * this activity. onActivityResult is the single entry point through which both social providers
 * report back.
 */
package aircheck.com.aircheck.Activities;

import aircheck.com.aircheck.BeanClass.RegisterUserBeanClass;
import aircheck.com.aircheck.R;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;
import aircheck.com.aircheck.UItils.SqliteDataBaseClass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard_Activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag shared by handleSignInResult and onConnectionFailed.
     */
    private static final String TAG = "SignInActivity";
    /**
     * Request code that ties the intent launched in signIn to the RC_SIGN_IN branch of
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Created in onCreate, registered with fbLoginButton in fbdata and fed from onActivityResult;
     * the Facebook callback only fires after that result has been passed to it.
     */
    CallbackManager callbackManager;
    Context context;

    private EditText userEmail, userPassword;
    /**
     * Snapshot of the two text fields, refreshed by getUserData on every Sign In click.
     */
    private String userEmailId, userPassword1;
    private Button signIn, registerButton;
    private ImageButton facebookSignIn, googleSignIn, twitterSignIn;
    private TextView forgetPassword;
    /**
     * Profile values filled either by the Facebook Graph callback or by handleSignInResult; they
     * start as "" and keep their last value when a provider returns no photo.
     */
    String personName = "", personPhotoUrl = "", googleId = "", facebookId = "", personEmail = "";
    LoginButton fbLoginButton;
    SqliteDataBaseClass sqliteDataBaseClass;
    LinearLayout linearLayout;


    /**
     * Built in onCreate and used by signIn and signOut; auto-manage ties its connection to this
     * activity's lifecycle.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the layout inflated next contains the Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.new_dashboard);
        callbackManager = CallbackManager.Factory.create();

        context = this;

        // Keeps the keyboard closed when the screen opens, even though the layout starts with an
        // email field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // getID must run first: Listeners dereferences the views getID assigns, and reversing the
        // order would throw a NullPointerException.
        getID();
        Listeners();

        String[] perms = {"android.permission.INTERNET"};
        // 200 is the code that onRequestPermissionsResult switches on; runtime requests exist only
        // from API 23, hence the version check.
        int permsRequestCode = 200;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, permsRequestCode);
        }

        // Requesting email means acct.getEmail() in handleSignInResult carries the address that
        // becomes the stored email id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Passing this as the failure listener routes connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        boolean internet = false;
        switch (permsRequestCode) {
            case 200:
                // grantResults is empty when the request was interrupted
                internet = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                Log.e("externalStorage", internet + "");
                break;
        }
    }


    // Get ID of all Controls placed at UI
    public void getID() {
        userEmail = (EditText) findViewById(R.id.id_email_addr);
        userPassword = (EditText) findViewById(R.id.edt_password);

        signIn = (Button) findViewById(R.id.id_btn_signIn);
        registerButton = (Button) findViewById(R.id.id_register_btn);

        facebookSignIn = (ImageButton) findViewById(R.id.fb_icon);
        googleSignIn = (ImageButton) findViewById(R.id.google_icon);
        twitterSignIn = (ImageButton) findViewById(R.id.twitter_icon);

        forgetPassword = (TextView) findViewById(R.id.forget_password);

        fbLoginButton = (LoginButton) findViewById(R.id.login_button);

        linearLayout = (LinearLayout) findViewById(R.id.hostparent);

    }

    /**
     * Copies the current field text into userEmailId and userPassword1, so it must run before any
     * check that reads them.
     */
    public void getUserData() {
        userEmailId = userEmail.getText().toString();
        userPassword1 = userPassword.getText().toString();
        Log.e("userEmailId", userEmailId);
    }

    public void Listeners() {

        // set on Click Listener of login button
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard so the toast or the next screen is not covered.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


                //Get Data from SharedPreference
                String sUserEmail = SharedPrefernenceClass.getEmailId(context);
                String sUserPass = SharedPrefernenceClass.getPassword(context);
                Log.e("sUserEmail", sUserEmail);

                getUserData();

                // check if any of the fields are vacant
                if (userEmailId.trim().equals("") || userPassword1.trim().equals("")) {
                    SharedPrefernenceClass.ShowToast(context, "Both Field Are Mandatory");
                } else if (SharedPrefernenceClass.isEmailValid(userEmailId)) {

                    // Every branch below sets this except one, where the database record exists
                    // but the password does not match; that case alone reaches the
                    // wrong-credentials toast.
                    boolean handled = false;
                    // check if email & pass match SharedPreferences
                    if (sUserEmail.equals(userEmailId) && SharedPrefernenceClass.isPasswordMatch(sUserPass, userPassword1)) {
                        Log.e("login through SP", "login throuht SP");
                        handled = true;
                        SharedPrefernenceClass.ShowToast(context, "user Sucesssfully Logged In");
                        SharedPrefernenceClass.setIsLoggedIn(context, true);
                        Intent intent = new Intent(context, Main_menu_Activity.class);
                        startActivity(intent);
                        finish();
                    }


                    // else check in sqlDatabase if registered before
                    else {
                        // Fallback for accounts not cached in preferences, for example after
                        // another user logged in on this device; a null return is treated as not
                        // registered.
                        sqliteDataBaseClass = new SqliteDataBaseClass(context);
                        RegisterUserBeanClass beanClass = sqliteDataBaseClass.getContact(userEmailId);
                        Log.e("re", beanClass + "");
                        if (beanClass != null) {
                            Log.e("emailId", beanClass.getEmailId(context));
                            if (SharedPrefernenceClass.isPasswordMatch(beanClass.getPassword(context), userPassword1)) {
                                handled = true;
                                // On a match the record is copied into preferences, so the next
                                // login with the same email takes the cached path above and other
                                // screens can read the profile.
                                Intent intent = new Intent(context, Main_menu_Activity.class);
                                startActivity(intent);

                                SharedPrefernenceClass.setIsLoggedIn(context, true);
                                SharedPrefernenceClass.setEmailId(context, beanClass.getEmailId(context));
                                SharedPrefernenceClass.setFirstName(context, beanClass.getFirst_Name(context));
                                SharedPrefernenceClass.setLastName(context, beanClass.getLast_Name(context));
                                SharedPrefernenceClass.setCountryData(context, beanClass.getCountry(context));
                                SharedPrefernenceClass.setMobileNumber(context, beanClass.getPhoneNumber(context));
                                // Stores the password as typed, which is what isPasswordMatch
                                // compared against the database value.
                                SharedPrefernenceClass.setPassword(context, userPassword1);
                                SharedPrefernenceClass.setCurrentLocation(context, beanClass.getCurrentLoc(context));
                                SharedPrefernenceClass.setUri(context, beanClass.getImageUri(context));
                                finish();
                            }

                        }
                        // if no data found in db
                        else {
                            // Set here so the "not found" toast is not followed by the
                            // wrong-password toast as well.
                            handled = true;
                            Log.e("aaa", "aaa");
                            SharedPrefernenceClass.ShowToast(context, "user Detail not found");
                        }

                    }
                    if (handled == false) {
                        SharedPrefernenceClass.ShowToast(context, "Username/Password must be wrong");
                    }
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Email format not Valid");

                }
            }
        });

        // set on Click listener register button
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Registration_Activity.class);
                // Marks this launch with the extra "flag" set to "reg".
                intent.putExtra("flag", "reg");
                startActivity(intent);
            }
        });

        // set on click listener of FacebookSignIn Button
        facebookSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom icon forwards to the hidden fbLoginButton, then fbdata sets
                // permissions and registers the callback; the login result only arrives later
                // through onActivityResult, so the registration is in place by then.
                if (isNetworkAvailable()) {
                    fbLoginButton.performClick();
                    fbdata();
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Check your Internet Connection");
                }
            }
        });

        // set on click listener of GoogleSignIn Button
        googleSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Launches the Google account flow only when a connection exists; without one
                    // only a toast is shown.
                    signIn();
                } else {
                    SharedPrefernenceClass.ShowToast(context, "Check your Internet Connection");

                }
            }
        });

        // get the forget passsword
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForgetPasswordScreen.class);
                startActivity(intent);
                // Finishing here means Back from the forgot-password screen does not return to
                // this login screen.
                finish();
            }
        });

        // A touch anywhere on the root layout dismisses the keyboard; returning false lets the
        // touch continue to any other handling.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's result must be dispatched before logOut runs; the Graph request is built
        // inside onSuccess during this call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Runs on every activity result, including Google ones, so no Facebook session outlives
        // the login; the app relies on its own logged-in flag.
        LoginManager.getInstance().logOut();

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            // The Google session is also cleared right after reading the result; the signOut
            // callback calls updateUI(false), which does nothing.
            signOut();
        }
    }

    /**
     * Sets the requested read permissions on fbLoginButton and registers the success, cancel and
     * error handlers; it is called again on every click of the Facebook icon.
     */
    public void fbdata() {

        fbLoginButton.setReadPermissions(Arrays.asList(
                "public_profile", "email", "user_birthday", "user_friends", "user_location"));
        Log.e("Permissions Set", "Permissions Granted to the User");

        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("FbSucces", "fetch data");

                // Asks for the current user's profile using the token just granted; the fields
                // requested are set a few lines below.
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.e("###FBResponse", response.toString());
                                JSONObject json = response.getJSONObject();
                                // A null JSON body means the Graph call failed; nothing further
                                // happens and the user stays on this screen.
                                if (json != null) {
                                    try {
                                        Log.e("Response @@@", json.toString());

                                        // getString throws JSONException when a field is absent,
                                        // for example when email access was not granted, so the
                                        // catch skips the whole login and nothing is saved after
                                        // that point.
                                        facebookId = json.getString("id");
                                        personName = json.getString("name");
                                        personEmail = json.getString("email");
                                        JSONObject data = json.getJSONObject("picture").getJSONObject("data");

                                        personPhotoUrl = data.getString("url");

                                        Log.e("FB_id", facebookId);
                                        Log.e("Email", personEmail);
                                        Log.e("Name", personName);
                                        Log.e("ImageURL", personPhotoUrl);


                                        SharedPrefernenceClass.setEmailId(context, personEmail);
                                        SharedPrefernenceClass.setPassword(context, facebookId);

                                        // Splits on single spaces: "first second" gives first and
                                        // second, "first" gives an empty last name, and "first
                                        // second third" keeps only second, dropping third.
                                        String[] name = personName.split(" ");
                                        String firstname = name[0];

                                        Log.e("firstname", firstname);
                                        // a single-word name has no last name part
                                        String lastname = name.length > 1 ? name[1] : "";
                                        Log.e("lastname", lastname);

                                        SharedPrefernenceClass.setFirstName(context, firstname);
                                        SharedPrefernenceClass.setLastName(context, lastname);
                                        // Replaces the Facebook id saved as password just above
                                        // with an empty string, so the stored password ends up
                                        // empty.
                                        SharedPrefernenceClass.setPassword(context, "");
                                        SharedPrefernenceClass.setUri(context, personPhotoUrl);

                                        SharedPrefernenceClass.setMobileNumber(context, "");
                                        SharedPrefernenceClass.setCountryData(context, "");
                                        SharedPrefernenceClass.setCurrentLocation(context, "");
                                        SharedPrefernenceClass.setEmailId(context, personEmail);
                                        Log.e("qqqqqqqq", "qqqqqqq");
                                        Intent intent = new Intent(context, Main_menu_Activity.class);
                                        SharedPrefernenceClass.setIsLoggedIn(context, true);
                                        startActivity(intent);
                                        finish();


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        });


                // Limits the Graph response to these fields; only id, name, email and picture are
                // read by the callback.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,link,email,picture,birthday,gender,location");
                request.setParameters(parameters);
                // Runs asynchronously, so the toast below appears before the profile arrives and
                // whatever the Graph result turns out to be.
                request.executeAsync();

                SharedPrefernenceClass.ShowToast(context, "facebook login Successful");

            }


            @Override
            public void onCancel() {
                Log.e("rrr", "rrrrrrr");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("tttt--->", exception.toString());
            }
        });

    }


    /**
     * Sign-in uses intents rather than the live connection, so connect and suspend events need no
     * handling.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * Opens Google's account chooser; the result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Log.e("singnIN", "signIn");
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Clears the Google session so the provider keeps no signed-in state; the callback only
     * reaches the no-op branch of updateUI.
     */
    public void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        updateUI(false);
                    }
                });
    }

    /**
     * On success copies the account into preferences and calls updateUI(true), which navigates; on
     * failure updateUI(false) leaves the screen as it is.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            personEmail = acct.getEmail();
            personName = acct.getDisplayName();
            googleId = acct.getId();

            Uri personPhoto = acct.getPhotoUrl();

            // With no photo, personPhotoUrl keeps its previous value, which is "" unless an
            // earlier sign-in set it.
            if (personPhoto != null) {
                personPhotoUrl = personPhoto.toString();
            }
            Log.e("PhotoUrl", personPhotoUrl);

            Log.e("name", personName);
            Log.e("email", personEmail);

            // Same space split as the Facebook path: a one-word display name gives an empty last
            // name.
            String[] name = personName.split(" ");
            String firstname = name[0];
            Log.e("firstname", firstname);
            // a single-word name has no last name part
            String lastname = name.length > 1 ? name[1] : "";
            Log.e("lastname", lastname);
            SharedPrefernenceClass.setFirstName(context, firstname);
            SharedPrefernenceClass.setLastName(context, lastname);
            SharedPrefernenceClass.setPassword(context, "");
            SharedPrefernenceClass.setMobileNumber(context, "");
            SharedPrefernenceClass.setCountryData(context, "");
            // Cleared first and then overwritten two lines below, so the stored URI ends up as
            // personPhotoUrl.
            SharedPrefernenceClass.setUri(context, "");
            SharedPrefernenceClass.setEmailId(context, personEmail);
            SharedPrefernenceClass.setUri(context, personPhotoUrl);

            updateUI(true);
        } else {
            updateUI(false);
        }
    }

    /**
     * Only the true branch acts; it sets the logged-in flag, opens the main menu and finishes this
     * screen.
     */
    private void updateUI(boolean signedIn) {
        if (signedIn) {
            SharedPrefernenceClass.ShowToast(context, "Successful logIn");
            Intent intent = new Intent(context, Main_menu_Activity.class);
            SharedPrefernenceClass.setIsLoggedIn(context, true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Returns true only when an active network exists and reports connected; no active network
     * gives null and therefore false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this screen under "DashBoard" every time it leaves the foreground.
        SharedPrefernenceClass.setAnalyticsTracker("DashBoard");
    }

}
