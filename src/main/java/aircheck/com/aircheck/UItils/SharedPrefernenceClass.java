/*
 * Static helpers that keep registration details, login and UI flags, the reminder time and date
 * parts, and the next reminder date in SharedPreferences; they also validate emails, hash
 * passwords with a salt and send an analytics event. Each value lives in its own private
 * preferences file whose name matches its key, so a getter and its setter must use the same string
 * for both. Setters write synchronously with commit(), so a getter called right after sees the new
 * value; getters fall back to an empty string, false or 0 when nothing was saved. Passwords go
 * through hashPassword before they are stored, so they must be checked with isPasswordMatch rather
 * than by string equality.
 */
package aircheck.com.aircheck.UItils;

import aircheck.com.aircheck.Activities.SplashActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

// for registration
public class SharedPrefernenceClass {

    //First Name
    public static void setFirstName(Context c, String name) {
        // The file and the key are both "firstName"; renaming either one here without changing the
        // getter leaves saved names unreadable.
        SharedPreferences sharedPreferences = c.getSharedPreferences("firstName", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("firstName", name);
        // commit() writes before returning, on the calling thread; every setter below follows the
        // same pattern.
        e.commit();
    }

    public static String getFirstName(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("firstName", Context.MODE_PRIVATE);
        // Returns "" when no first name was saved, so callers cannot tell an empty entry from a
        // missing one.
        String Firstname = sharedPreferences.getString("firstName", "");
        return Firstname;

    }


    //LastName
    public static void setLastName(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("lastName", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("lastName", name);
        e.commit();
    }

    public static String getLastname(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("lastName", Context.MODE_PRIVATE);
        String Lastname = sharedPreferences.getString("lastName", "");
        return Lastname;

    }

    //emailId
    public static void setEmailId(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("emailId", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("emailId", name);
        e.commit();
    }

    public static String getEmailId(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("emailId", Context.MODE_PRIVATE);
        String Email = sharedPreferences.getString("emailId", "");
        return Email;

    }

    //password, kept as a salted hash (see hashPassword)

    public static void setPassword(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("password", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        // Stores the "salt:hash" string from hashPassword, not the typed text; because the salt is
        // new each time, saving the same password twice stores different strings.
        e.putString("password", hashPassword(name));
        e.commit();
    }

    public static String getPassword(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("password", Context.MODE_PRIVATE);
        // Returns the stored "salt:hash", or "" when unset. Pass it to isPasswordMatch with the
        // typed password; that method returns false for "".
        String password = sharedPreferences.getString("password", "");
        return password;

    }

    //conform password
    public static void setConformPassword(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("conformPassword", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        // Hashed with its own fresh salt, so this string will differ from the one saved by
        // setPassword even for the same input; check each one with isPasswordMatch instead.
        e.putString("conformPassword", hashPassword(name));
        e.commit();
    }

    public static String getConformPassword(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("conformPassword", Context.MODE_PRIVATE);
        String conformpassword = sharedPreferences.getString("conformPassword", "");
        return conformpassword;

    }

    //mobilenumber
    public static void setMobileNumber(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("mobileNumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("mobileNumber", name);
        e.commit();



    }

    public static String getMobileNumber(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("mobileNumber", Context.MODE_PRIVATE);
        String mobileNumber = sharedPreferences.getString("mobileNumber", "");
        return mobileNumber;

    }

//CurrentLocation

    public static void setCurrentLocation(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("currentLocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("currentLocation", name);
        e.commit();

    }

    public static String getCurrentLocation(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("currentLocation", Context.MODE_PRIVATE);
        String currentLocation = sharedPreferences.getString("currentLocation", "");
        return currentLocation;
    }

    //Country
    public static void setCountryData(Context c, String country) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("country", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("country", country);
        e.commit();

    }

    public static String getCountryData(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("country", Context.MODE_PRIVATE);
        String country = sharedPreferences.getString("country", "");
        return country;

    }

    //ShowToast message;
    public static void ShowToast(Context c, String m) {
        // Toast.makeText needs a thread with a Looper, such as the main thread; AlarmReceiver
        // calls this from onReceive, which runs on the main thread.
        Toast.makeText(c, m, Toast.LENGTH_SHORT).show();
    }


//TO cheak emailId REg exp

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // CASE_INSENSITIVE lets [A-Z] match lowercase endings such as "com". matches() must cover
        // the whole input, and a null email makes matcher() throw a NullPointerException.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    //password hash: a random salt and the PBKDF2 of the password, stored as "salt:hash" in Base64
    public static String hashPassword(String password) {
        // 16 random bytes, which encode below as 24 Base64 characters including padding.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // NO_WRAP keeps each part on one line, and the Base64 alphabet has no ':', so the result
        // always splits into exactly two parts: 24 salt characters, the colon, and 44 characters
        // for the 32-byte key, 69 characters in all.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    public static boolean isPasswordMatch(String storedHash, String password) {
        // An unset password comes back as "", which splits into one part, so the length check
        // fails and the method returns false before decoding anything.
        String[] parts = storedHash.split(":");
        // Hashes the typed password again with the stored salt and compares the two byte arrays
        // with MessageDigest.isEqual; a null storedHash throws at split before this point.
        return parts.length == 2 && MessageDigest.isEqual(Base64.decode(parts[1], Base64.NO_WRAP),
                pbkdf2(password, Base64.decode(parts[0], Base64.NO_WRAP)));
    }

    /**
     * Derives 32 bytes with PBKDF2-HMAC-SHA1 at 10000 iterations. Changing the algorithm, the
     * iteration count or the key length would make every stored hash fail to verify.
     */
    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so hashPassword and isPasswordMatch need no throws
            // clause; it is thrown only if the provider lacks the algorithm or rejects the key
            // spec.
            throw new IllegalStateException(e);
        }
    }

    //alertdilogdone

    public static void setAlertDialLog(Context c, Boolean b) {
        SharedPreferences s = c.getSharedPreferences("isAlertDialogDone", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        e.putBoolean("isAlertDialogDone", b);
        e.commit();
    }

    public static Boolean getAlertDialLog(Context c) {
        SharedPreferences s = c.getSharedPreferences("isAlertDialogDone", Context.MODE_PRIVATE);
        // Declared as a boxed Boolean, but the result is never null because getBoolean falls back
        // to the primitive false.
        return s.getBoolean("isAlertDialogDone", false);
    }


    //coachmarks

    public static void setCoachMArks(Context c, Boolean b) {
        SharedPreferences s = c.getSharedPreferences("isCoachMarks", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        e.putBoolean("isCoachMarks", b);
        e.commit();
    }

    public static Boolean getCoachMArks(Context c) {
        SharedPreferences s = c.getSharedPreferences("isCoachMarks", Context.MODE_PRIVATE);
        return s.getBoolean("isCoachMarks", false);
    }


    //URi
    public static void setUri(Context c, String u) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("uri", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("uri", u);
        e.commit();

    }

    public static String getUri(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("uri", Context.MODE_PRIVATE);
        // Returns "" when no URI was saved, so code that parses the result as a Uri should check
        // for that first.
        String s2 = sharedPreferences.getString("uri", "");
        return s2;

    }



// for LOGIN

    public static void setIsLoggedIn(Context c, boolean data) {
        // getIsLoggedIn reads this back and returns false until it has been set to true.
        SharedPreferences sp = c.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("islogin", data);
        e.commit();
    }

    public static boolean getIsLoggedIn(Context c) {
        SharedPreferences sp = c.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        return sp.getBoolean("islogin", false);
    }


    /**
     * Stores the reminder hour, which falls between 0 and 23 when it comes from
     * Calendar.HOUR_OF_DAY; RR reads it and writes it back each time it runs.
     */
    public static void setHour(Context c, int hour) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("hour", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("hour", hour);
        e.commit();
    }

    public static int getHour(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("hour", Context.MODE_PRIVATE);
        // 0 when unset, which RR applies as midnight through HOUR_OF_DAY.
        int hour = sharedPreferences.getInt("hour", 0);
        return hour;
    }

    public static void setMint(Context c, int mint) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("mint", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("mint", mint);
        e.commit();
    }

    public static int getMint(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("mint", Context.MODE_PRIVATE);
        int min = sharedPreferences.getInt("mint", 0);
        return min;
    }

    public static void setSec(Context c, int sec) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("sec", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("sec", sec);
        e.commit();
    }

    public static int getSec(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("sec", Context.MODE_PRIVATE);
        int sec = sharedPreferences.getInt("sec", 0);
        return sec;
    }



// for settime

    public static void setDate(Context c, int date) {
        // Day of the month as RR writes it from today's date; 0 when unset.
        SharedPreferences sharedPreferences = c.getSharedPreferences("date", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("date", date);
        e.commit();
    }

    public static int getDate(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("date", Context.MODE_PRIVATE);
        int date = sharedPreferences.getInt("date", 0);
        return date;
    }

    /**
     * Zero-based month from Calendar.MONTH as RR stores it, so 0 means January. The default is
     * also 0, so an unset month cannot be told apart from January.
     */
    public static void setMonth(Context c, int month) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("month", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("month", month);
        e.commit();
    }

    public static int getMonth(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("month", Context.MODE_PRIVATE);
        int month = sharedPreferences.getInt("month", 0);
        return month;
    }

    public static void setYear(Context c, int year) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("year", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("year", year);
        e.commit();
    }

    public static int getYear(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("year", Context.MODE_PRIVATE);
        int year = sharedPreferences.getInt("year", 0);
        return year;
    }

    /**
     * Interval in milliseconds, for example a DateValues constant; RR divides it by 86,400,000 and
     * drops the remainder to get whole days.
     */
    public static void setInterval(Context c, long interval) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("interval", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putLong("interval", interval);
        e.commit();
    }

    public static long getInterval(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("interval", Context.MODE_PRIVATE);
        // 0 when unset, which makes RR set the next reminder date to today.
        long interval = sharedPreferences.getLong("interval", 0);
        return interval;
    }

    public static void setAlarmFired(Context c, long alarmFired) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("alarmFired", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putLong("alarmFired", alarmFired);
        e.commit();
    }

    public static long getAlarmFired(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("alarmFired", Context.MODE_PRIVATE);
        long isAlarmFired = sharedPreferences.getLong("alarmFired", 0);
        return isAlarmFired;
    }

    /**
     * Holds the date text RR formats with the dd/MMM/yyyy pattern.
     */
    public static void setNextRemainderDate(Context c, String nextRemainderDate) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("nextRemainderDate", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("nextRemainderDate", nextRemainderDate);
        e.commit();
    }

    public static String getNextRemainderDate(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("nextRemainderDate", Context.MODE_PRIVATE);
        // Returns "" until a date has been stored.
        String nextDate = sharedPreferences.getString("nextRemainderDate", "");
        return nextDate;
    }



    public static void setDistanceParameter(Context c, String distanceParameter) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("distanceParameter", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("distanceParameter", distanceParameter);
        e.commit();
    }

    public static String getDistanceParameter(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("distanceParameter", Context.MODE_PRIVATE);
        String distanceParameter = sharedPreferences.getString("distanceParameter", "");
        return distanceParameter;
    }

    //********************For Analytics************************//

    public static void setAnalyticsTracker(String name) {
        // Sends one event with category "ui", action "open" and the given label through
        // SplashActivity.tracker(), so that tracker must be ready before this is called.
        SplashActivity.tracker().send(new HitBuilders.EventBuilder()

                .setCategory("ui")
                .setAction("open")
                .setLabel(name)
                .build());
    }
}
