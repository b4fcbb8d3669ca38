/*
 * SQLite store for registered users: one table with eight text columns and no key or uniqueness
 * constraint. addContact copies a RegisterUserBeanClass into a row and hashes its password on the
 * way. getContact looks a row up by exact email and rebuilds the bean from the columns by
 * position. The column order in onCreate, the projection in getContact and the bean constructor's
 * parameters all put country before phone number and location, and they must stay aligned.
 */
package aircheck.com.aircheck.UItils;

import aircheck.com.aircheck.BeanClass.RegisterUserBeanClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SqliteDataBaseClass extends SQLiteOpenHelper {


    private static final String name = "registerUser5";
    /**
     * Raising this runs onUpgrade, which drops the table and every saved user with it.
     */
    private static final int version = 1;
    Context context;

    //***************Usermanager data*******************/

    private static final String TABLE_NAME = "USERDETAIL5";
    private static final String FirstName = "firstname";
    private static final String LastName = "lastname";
    private static final String Email = "email";
    private static final String Password = "password";
    private static final String PhoneNumber = "phonenumber";
    private static final String CurrentLoc = "currentloc";
    private static final String CountryData = "country";
    private static final String ImageUri = "image";


    public SqliteDataBaseClass(Context context) {
        super(context, name, null, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The email column has no UNIQUE constraint, so registering the same email twice stores
        // two rows.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + FirstName + " TEXT," + LastName + " TEXT," + Email + " TEXT " + "," + Password + " TEXT," + CountryData + " TEXT," + PhoneNumber + " TEXT," + CurrentLoc + " TEXT," + ImageUri + " TEXT " + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    public void addContact(RegisterUserBeanClass contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FirstName, contact.getFirst_Name(context));
        values.put(LastName, contact.getLast_Name(context));
        values.put(Email, contact.getEmailId(context));
        // The password is hashed here, so the bean must hold the typed password; a bean read back
        // from getContact already holds a hash and would be hashed a second time.
        values.put(Password, SharedPrefernenceClass.hashPassword(contact.getPassword(context)));
        values.put(CountryData, contact.getCountry(context));
        values.put(PhoneNumber, contact.getPhoneNumber(context));
        values.put(CurrentLoc, contact.getCurrentLoc(context));
        values.put(ImageUri, contact.getImageUri(context));

        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        Log.e("data inserted", "data inserted");
        db.close(); // Closing database connection
    }

    // Getting single contact
    public RegisterUserBeanClass getContact(String emailId) {
        SQLiteDatabase db = this.getReadableDatabase();

        RegisterUserBeanClass rubc = null;

        // The email match is exact and, under SQLite's default BINARY collation, case-sensitive;
        // no limit is set, so every duplicate row comes back.
        Cursor cursor = db.query(TABLE_NAME, new String[]{FirstName, LastName, Email, Password, CountryData, PhoneNumber, CurrentLoc, ImageUri}, Email + "=?",
                new String[]{emailId}, null, null, null, null);


        Log.e("cursor", "" + cursor);

        if (cursor != null && cursor.getCount() > 0) {
            // When duplicates exist, only the first matching row is used.
            cursor.moveToFirst();

            // Columns 0 to 7 follow the projection order and map onto the constructor parameters
            // in the same order, so the password field receives the stored "salt:hash".
            rubc = new RegisterUserBeanClass(context,
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7)
            );

        }

        if (cursor != null) {
            cursor.close();
        }

        // Returns null when no row matched the email.
        return rubc;
    }



}
