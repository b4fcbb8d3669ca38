/*
 * Carries one user's registration details to and from SqliteDataBaseClass. addContact reads each
 * field through the getters when inserting a row, and getContact rebuilds an instance from a
 * cursor when looking a user up by email. Values are stored as given, with no checks; an instance
 * built from the database holds the salted password hash written by addContact, not the typed
 * password.
 */
package aircheck.com.aircheck.BeanClass;

import android.content.Context;

public class RegisterUserBeanClass {

    private String first_Name;
    private String last_Name;
    private String emailId;
    private String password;
    private String phoneNumber;
    private String currentLoc;
    private String country;
    private String imageUri;

    private Context context;

    /**
     * The parameters put country before phoneNumber and currentLoc. SqliteDataBaseClass.getContact
     * passes cursor columns 0 to 7 in this order by position, so reordering the parameters would
     * silently swap fields.
     */
    public RegisterUserBeanClass(Context context, String first_Name, String last_Name, String emailId, String password, String country, String phoneNumber, String currentLoc, String imageUri) {
        this.first_Name = first_Name;
        this.last_Name = last_Name;
        this.emailId = emailId;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.currentLoc = currentLoc;
        this.country = country;
        this.imageUri = imageUri;

        this.context = context;
    }

    public String getFirst_Name(Context context) {
        return first_Name;
    }

    public void setFirst_Name(Context context, String first_Name) {
        this.first_Name = first_Name;
    }

    public String getLast_Name(Context context) {
        return last_Name;
    }

    public void setLast_Name(Context context, String last_Name) {
        this.last_Name = last_Name;
    }

    public String getEmailId(Context context) {
        return emailId;
    }

    public void setEmailId(Context context, String emailId) {
        this.emailId = emailId;
    }

    /**
     * Returns the stored value as it is: plain text for a bean filled from a form, or "salt:hash"
     * for a bean read back by getContact.
     */
    public String getPassword(Context context) {
        return password;
    }

    public void setPassword(Context context, String password) {
        this.password = password;
    }

    public String getPhoneNumber(Context context) {
        return phoneNumber;
    }

    public void setPhoneNumber(Context context, String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCurrentLoc(Context context) {
        return currentLoc;
    }

    public void setCurrentLoc(Context context, String currentLoc) {
        this.currentLoc = currentLoc;
    }

    public String getCountry(Context context) {
        return country;
    }

    public void setCountry(Context context, String country) {
        this.country = country;
    }

    public String getImageUri(Context context) {
        return imageUri;
    }

    public void setImageUri(Context context, String imageUri) {
        this.imageUri = imageUri;
    }
}
