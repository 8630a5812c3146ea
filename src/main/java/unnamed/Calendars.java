/*
 * Calendar helpers of the date picker, which counts days in UTC.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class Calendars {
    private Calendars() {}

    /** A UTC calendar at midnight of the given calendar's day (its year, month and day of month). */
    public static Calendar copyOf(Calendar calendar) {
        Calendar copy = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        copy.clear();
        copy.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return copy;
    }
}
