/*
 * Millisecond lengths of one to ten days; RR turns a stored millisecond interval back into whole
 * days by dividing by the one-day length.
 */
package aircheck.com.aircheck.UItils;

public class DateValues {

    /**
     * 86,400,000 ms. The int product fits in an int, and the long type makes the multiples below
     * use long arithmetic.
     */
    public static final long INTERVAL_ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long INTERVAL_TWO_DAY = INTERVAL_ONE_DAY * 2;
    public static final long INTERVAL_THREE_DAY = INTERVAL_ONE_DAY * 3;
    public static final long INTERVAL_FOUR_DAY = INTERVAL_ONE_DAY * 4;
    public static final long INTERVAL_FIVE_DAY = INTERVAL_ONE_DAY * 5;
    public static final long INTERVAL_SIX_DAY = INTERVAL_ONE_DAY * 6;
    public static final long INTERVAL_SEVEN_DAY = INTERVAL_ONE_DAY * 7;
    public static final long INTERVAL_EIGTH_DAY = INTERVAL_ONE_DAY * 8;
    public static final long INTERVAL_NINE_DAY = INTERVAL_ONE_DAY * 9;
    public static final long INTERVAL_TEN_DAY = INTERVAL_ONE_DAY * 10;
}
