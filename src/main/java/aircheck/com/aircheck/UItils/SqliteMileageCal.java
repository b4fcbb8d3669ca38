/*
 * Keeps mileage records in a local SQLite table with five text columns and reads them back.
 * addMileage writes one row per call, getAllMileages turns every row into a bean, and deleteAll
 * empties the table. The bean's getters and setters are each passed the Context stored by the
 * constructor.
 */
package aircheck.com.aircheck.UItils;

import aircheck.com.aircheck.BeanClass.CalMileageBeanClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SqliteMileageCal extends SQLiteOpenHelper {

	private static final String name="MileageDetail";
	private static final int version=1;
	private static final String TABLE_NAME="MILES";
	private static final String date="date";
	private static final String km="km";
	private static final String fuel="fuel";
	private static final String result="result";
	private static final String distance="distance";
	
	
	Context context;
	public SqliteMileageCal(Context cont) {
		super(cont, name, null, version);
		this.context = cont;
	}

	

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// All five columns are TEXT with no key, so identical records are kept as separate rows
		// and numbers are stored as strings.
		String CREATE_MILEAGE_TABLE="CREATE TABLE "+TABLE_NAME+"("
	            +date+" TEXT,"+km+" TEXT,"+fuel+" TEXT ,"+result+ " TEXT,"+distance+ " TEXT)";
		db.execSQL(CREATE_MILEAGE_TABLE);
		Log.e("database created","databasecreated");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so every stored row is lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
		Log.e("datbase dropred","database dropped");
		
	}
	
    public void addMileage(CalMileageBeanClass mileage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(date, mileage.getDateField(context)); 
        values.put(km, mileage.getMileage(context));
        values.put(fuel, mileage.getFuel(context));
        values.put(result, mileage.getResult(context));
        values.put(distance, mileage.getDistance(context));
        db.insert(TABLE_NAME, null, values);
        Log.e("inserted into mileage","data inserted");
        db.close();
    }
		
	  
    public List<CalMileageBeanClass> getAllMileages() {
        List<CalMileageBeanClass> mileageList = new ArrayList<CalMileageBeanClass>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false when the table has no rows, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
            	CalMileageBeanClass mileage = new CalMileageBeanClass();
                mileage.setDateField(context,cursor.getString(0));
                // Column indexes 0 to 4 follow the CREATE TABLE order; columns 1 to 3 must hold
                // numeric text or parseDouble throws, e.g. "12.5" becomes 12.5.
                mileage.setMileage(context,Double.parseDouble( cursor.getString(1)));
                mileage.setFuel(context,Double.parseDouble( cursor.getString(2)));
                mileage.setResult(context,Double.parseDouble( cursor.getString(3)));
                mileage.setDistance(context,cursor.getString(4));
                mileageList.add(mileage);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mileageList;
    }
    
    public void deleteAll() {
    	SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row while keeping the table itself.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
 


}
