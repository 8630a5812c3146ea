/*
 * The day-tap callback that a date picker's month pager is given; owner is the calendar a tapped
 * day is chosen on.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarCallback {
    public final MaterialCalendar owner;

    public CalendarCallback(MaterialCalendar owner) {
        this.owner = owner;
    }
}
