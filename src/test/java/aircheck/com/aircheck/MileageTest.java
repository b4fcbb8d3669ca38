/*
 * Tests the mileage calculator and its history through the menu. Readings are typed into the
 * calculator, and the shown result is checked along with the rows read straight from
 * SqliteMileageCal. The tests cover kilometre readings under a comma-decimal locale, a direct
 * distance in miles, refused input, and the history list built from saved rows.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aircheck.com.aircheck.Activities.CalculateMileageActivity;
import aircheck.com.aircheck.Activities.HistoryActivity;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.BeanClass.CalMileageBeanClass;
import aircheck.com.aircheck.UItils.SqliteMileageCal;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

/** The mileage calculation and its history. */
public class MileageTest extends AppFlow {

    /**
     * Reaches the calculator through the menu, as a user does, so onCreate runs with the normal
     * intent.
     */
    private CalculateMileageActivity calculator() {
        Main_menu_Activity menu = menu();
        click(menu, R.id.id_btn_mileage);
        return next(menu, CalculateMileageActivity.class);
    }

    /**
     * Types current, previous and fuel values, then taps calculate. Each accepted tap adds one
     * row.
     */
    private static void readings(CalculateMileageActivity screen, String current, String previous, String fuel) {
        type(screen, R.id.currentMil, current);
        type(screen, R.id.previousMil, previous);
        type(screen, R.id.totalFuel, fuel);
        click(screen, R.id.calculate);
    }

    /**
     * Reads the table directly, so saving is checked apart from what the screen shows.
     */
    private List<CalMileageBeanClass> saved() {
        return new SqliteMileageCal(app).getAllMileages();
    }

    @Test
    @Config(qualifiers = "de-rDE") // a locale that writes decimals with a comma
    public void readingsInKilometresGiveTheRoundedMileageAndSaveIt() {
        CalculateMileageActivity screen = calculator();
        // Worked: (12500 - 12200) / 7 = 300 / 7 = 42.857, which rounds to one decimal as 42.9. It
        // must read with a dot even under the German locale.
        readings(screen, "12500", "12200", "7");

        assertTrue(shown(screen, R.id.result12));
        assertEquals("42.9", text(screen, R.id.result));
        assertEquals("km per ltr", text(screen, R.id.result123));
        CalMileageBeanClass row = saved().get(0);
        // The row stores the distance, 300, as mileage and the rounded ratio as result.
        assertEquals(300.0, row.getMileage(app), 0);
        assertEquals(7.0, row.getFuel(app), 0);
        assertEquals(42.9, row.getResult(app), 0);
        assertEquals("Km/Ltr", row.getDistance(app));

        // Decimal readings with padded fuel: 100 / 7.5 = 13.33, giving 13.3. The padded " 7.5 "
        // must still be saved as 7.5 in the second row.
        readings(screen, "12600.5", "12500.5", " 7.5 ");
        assertEquals("13.3", text(screen, R.id.result));
        assertEquals(7.5, saved().get(1).getFuel(app), 0);
    }

    @Test
    public void distanceInMilesGivesTheRoundedMileageAndSavesIt() {
        CalculateMileageActivity screen = calculator();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // Spinner index 1 selects miles. idle lets the selection callback run before the switch
        // changes.
        idle(0);
        ((Switch) screen.findViewById(R.id.togglebutton)).setChecked(false);
        // With the switch off, the reading fields are disabled, and distance and fuel come from
        // totallilometer and totalFuel1 instead.
        assertFalse(screen.findViewById(R.id.currentMil).isEnabled());
        type(screen, R.id.totallilometer, "250");
        type(screen, R.id.totalFuel1, "7");
        click(screen, R.id.calculate);

        // Worked: 250 / 7 = 35.71, shown as 35.7.
        assertEquals("35.7", text(screen, R.id.result));
        // The unit label here starts with a space, and the assert expects it.
        assertEquals(" miles per gal", text(screen, R.id.result123));
        assertEquals("In Miles", text(screen, R.id.tvkm3));
        CalMileageBeanClass row = saved().get(0);
        assertEquals(250.0, row.getMileage(app), 0);
        assertEquals("Miles/Gal", row.getDistance(app));
    }

    @Test
    public void currentReadingNotAbovePreviousIsRefused() {
        CalculateMileageActivity screen = calculator();
        // Equal readings are refused too, so the distance must be strictly positive.
        readings(screen, "12200", "12200", "20");
        assertEquals("Current Reading Should Not Less Than Previous Reading", toast());
        // Once the readings pass, zero fuel is refused by its own check.
        readings(screen, "12500", "12200", "0");
        assertEquals("Fuel Should Not Be Zero", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.result12).getVisibility());
        // Neither refused attempt shows the result panel or writes a row.
        assertTrue(saved().isEmpty());
    }

    @Test
    public void historyListsEachSavedCalculation() {
        CalculateMileageActivity screen = calculator();
        // Two rows are saved: 300 / 20 = 15.0 and 400 / 25 = 16.0.
        readings(screen, "12500", "12200", "20");
        readings(screen, "12900", "12500", "25");
        // Back from the calculator starts a new menu, which opens the history.
        click(screen, R.id.id_back_press);
        Main_menu_Activity menu = next(screen, Main_menu_Activity.class);
        click(menu, R.id.id_btn_history);
        HistoryActivity history = next(menu, HistoryActivity.class);

        ListView list = (ListView) history.findViewById(R.id.listView11);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 holds the second calculation, so the list keeps the order of saving.
        View row = list.getAdapter().getView(1, null, list);
        // The date column is unpadded d/MMM/yyyy, unlike the dd/MMM/yyyy of reminder dates.
        String today = (String) DateFormat.format("d/MMM/yyyy", new Date().getTime());
        assertEquals(today, ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("400.0", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        assertEquals("25.0", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        // Result and unit share one column: 16.0, then a space, then the unit saved with the row.
        assertEquals("16.0 Km/Ltr", ((TextView) row.findViewById(R.id.textView4)).getText().toString());
    }
}
