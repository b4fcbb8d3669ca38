/*
 * Drives the main menu, the settings interval list and the profile through AppFlow, starting from
 * the splash screen. Each test sets preferences before the menu is reached, because the screens
 * read them in onCreate. The first test covers the one-time reminder date prompt, the second
 * checks how an interval pick changes stored values and the alarm, and the third checks that the
 * profile mirrors preferences.
 */
package aircheck.com.aircheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aircheck.com.aircheck.Activities.CalculateMileageActivity;
import aircheck.com.aircheck.Activities.DatePickerCustomClass;
import aircheck.com.aircheck.Activities.DateSelectActivity;
import aircheck.com.aircheck.Activities.HistoryActivity;
import aircheck.com.aircheck.Activities.Main_menu_Activity;
import aircheck.com.aircheck.Activities.ProfileActivity;
import aircheck.com.aircheck.Activities.SettingScreen;
import aircheck.com.aircheck.UItils.SharedPrefernenceClass;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

/** The main menu, the reminder interval list and the profile. */
public class MenuTest extends AppFlow {

    @Test
    public void menuAsksForTheFirstReminderDateOnceAndOpensItsScreens() {
        // Only sign-in is set, not the date-dialog flag, so the menu must take its first-date
        // path.
        SharedPrefernenceClass.setIsLoggedIn(app, true);
        idle(2000);
        Main_menu_Activity first = next(splash, Main_menu_Activity.class);
        // isFinishing shows that openScreen ran from onCreate's early branch.
        assertTrue(first.isFinishing());
        DatePickerCustomClass picker = next(first, DatePickerCustomClass.class);
        click(picker, R.id.noselected);

        Main_menu_Activity menu = next(picker, Main_menu_Activity.class);
        // This second menu stays open, so the picker path must have set the flag that onCreate
        // checks.
        assertFalse(menu.isFinishing());
        assertEquals(SharedPrefernenceClass.getNextRemainderDate(app), text(menu, R.id.id_next_reminder));
        // Even with nothing selected, the picker path leaves a non-empty next reminder date.
        assertFalse(text(menu, R.id.id_next_reminder).isEmpty());
        // The menu finishes on its first click, but its views still respond under Robolectric, so
        // all three buttons are tried on one instance. Each next call consumes the intent just
        // started.
        click(menu, R.id.id_btn_mileage);
        next(menu, CalculateMileageActivity.class);
        click(menu, R.id.id_btn_history);
        next(menu, HistoryActivity.class);
        click(menu, R.id.id_btn_setting);
        next(menu, SettingScreen.class);
    }

    @Test
    public void intervalListMovesTheAlarmAndTheNextReminderDate() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 3);
        SharedPrefernenceClass.setDate(app, start.get(Calendar.DATE));
        SharedPrefernenceClass.setMonth(app, start.get(Calendar.MONTH));
        SharedPrefernenceClass.setYear(app, start.get(Calendar.YEAR));
        SharedPrefernenceClass.setHour(app, 8);
        // Times are in milliseconds at 86400000 per day. The start is three days ahead at 8
        // o'clock, with a four-day interval and three days stored under AlarmFired.
        SharedPrefernenceClass.setInterval(app, 4 * 86400000L);
        SharedPrefernenceClass.setAlarmFired(app, 3 * 86400000L);

        Main_menu_Activity menu = menu();
        click(menu, R.id.id_btn_setting);
        SettingScreen settings = next(menu, SettingScreen.class);
        click(settings, R.id.calenderd);
        DateSelectActivity list = next(settings, DateSelectActivity.class);
        ListView days = (ListView) list.findViewById(R.id.listviewdate);
        // Row 4 is picked; the asserts below show that it stands for five days.
        days.performItemClick(days.getAdapter().getView(4, null, days), 4, 4);

        assertEquals(5 * 86400000L, SharedPrefernenceClass.getInterval(app));
        start.add(Calendar.DATE, 5);
        // Worked date: the start was today plus 3, and adding the new five-day interval gives
        // today plus 8, shown as dd/MMM/yyyy.
        assertEquals(reminderDate(start), SharedPrefernenceClass.getNextRemainderDate(app));
        ScheduledAlarm alarm = reminderAlarm();
        assertEquals(5 * 86400000L, alarm.interval);
        // AlarmFired moves from three to four days.
        assertEquals(4 * 86400000L, SharedPrefernenceClass.getAlarmFired(app));
        // The first trigger must fall about four days from now, within one minute, while the alarm
        // repeats every five days.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 4 * 86400000L) < 60000);
        // After the pick, the list screen hands over to SettingScreen.
        next(list, SettingScreen.class);
    }

    @Test
    public void profileShowsTheSignedInUserAndReturnsToSettings() {
        // Preferences are filled directly, without registering, since the profile only reads them.
        SharedPrefernenceClass.setFirstName(app, "Asha");
        SharedPrefernenceClass.setLastName(app, "Rao");
        SharedPrefernenceClass.setEmailId(app, "asha@example.com");
        SharedPrefernenceClass.setMobileNumber(app, "9876543210");
        SharedPrefernenceClass.setCountryData(app, "India");
        SharedPrefernenceClass.setCurrentLocation(app, "Pune, India");
        Main_menu_Activity menu = menu();
        click(menu, R.id.id_btn_setting);
        SettingScreen settings = next(menu, SettingScreen.class);
        click(settings, R.id.profileview);
        ProfileActivity profile = next(settings, ProfileActivity.class);

        // First and last name appear joined by one space.
        assertEquals("Asha Rao", text(profile, R.id.id_profile_name));
        assertEquals("asha@example.com", text(profile, R.id.id_profile_email));
        assertEquals("9876543210", text(profile, R.id.id_profile_mobile));
        assertEquals("India", text(profile, R.id.id_profile_country));
        assertEquals("Pune, India", text(profile, R.id.id_profile_location));
        // The arrow goes through onBackPressed, which must start SettingScreen.
        click(profile, R.id.id_back_press);
        next(profile, SettingScreen.class);
    }
}
