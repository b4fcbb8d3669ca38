/*
 * Holds one mileage record (a date string, mileage, fuel, a result and a distance string) in
 * public fields with accessors that each take a Context. It does no arithmetic, so result holds
 * whatever value the caller computed and passed in.
 */
package aircheck.com.aircheck.BeanClass;

import android.content.Context;

public class CalMileageBeanClass {


    public double mileage;
    public double fuel;
    public String dateField;
    public double result;
    public String distance;

    /**
     * Set only by the full constructor; the no-argument constructor leaves it null.
     */
    Context context;

    public CalMileageBeanClass(Context context, String dateField, double mileage, double fuel, double result, String distance) {
        this.mileage = mileage;
        this.fuel = fuel;
        this.dateField = dateField;
        this.result = result;
        this.distance = distance;

        this.context = context;
    }

    /**
     * Leaves mileage, fuel and result at 0.0 and the string fields and context null until they are
     * set through the fields or the setters.
     */
    public CalMileageBeanClass() {
    }

    public double getMileage(Context context) {
        return mileage;
    }

    public void setMileage(Context context, double mileage) {
        this.mileage = mileage;
    }

    public double getFuel(Context context) {
        return fuel;
    }

    public void setFuel(Context context, double fuel) {
        this.fuel = fuel;
    }

    public String getDateField(Context context) {
        return dateField;
    }

    public void setDateField(Context context, String dateField) {
        this.dateField = dateField;
    }

    public double getResult(Context context) {
        return result;
    }

    public void setResult(Context context, double result) {
        this.result = result;
    }

    public String getDistance(Context context) {
        return distance;
    }

    public void setDistance(Context context, String distance) {
        this.distance = distance;
    }

}
