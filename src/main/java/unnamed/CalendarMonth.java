/*
 * One calendar month, held as its first day at midnight UTC. Two months are equal when their year
 * and month are.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarMonth {
    public final Calendar calendar;

    public CalendarMonth(Calendar calendar) {
        this.calendar = Calendars.copyOf(calendar);
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** The month's name and year, such as "April 2024". */
    public String displayName() {
        return String.format(Locale.getDefault(), "%tB %<tY", calendar);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarMonth
                && ((CalendarMonth) o).calendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && ((CalendarMonth) o).calendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
    }

    @Override
    public int hashCode() {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }
}
