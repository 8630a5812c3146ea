/*
 * The months a date picker pages through, firstPage to lastPage, the one it opens at
 * (currentPage), how many there are (pageCount), and validator, which days may be chosen.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarBounds {
    public final CalendarMonth firstPage;
    public final CalendarMonth lastPage;
    public final CalendarMonth currentPage;
    public final int pageCount;
    public final DayValidator validator;

    public CalendarBounds(CalendarMonth firstPage, CalendarMonth lastPage, CalendarMonth currentPage, DayValidator validator) {
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.currentPage = currentPage;
        this.validator = validator;
        this.pageCount = (lastPage.calendar.get(Calendar.YEAR) - firstPage.calendar.get(Calendar.YEAR)) * 12
                + lastPage.calendar.get(Calendar.MONTH) - firstPage.calendar.get(Calendar.MONTH) + 1;
    }
}
