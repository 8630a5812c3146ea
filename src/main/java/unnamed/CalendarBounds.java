/*
 * The months a date picker pages through, firstPage to lastPage, the one it opens at
 * (currentPage), how many there are (pageCount), and c, which days may be chosen.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarBounds {
    public final CalendarMonth firstPage;
    public final CalendarMonth lastPage;
    public final CalendarMonth currentPage;
    public final int pageCount;
    public final DayValidator c;

    public CalendarBounds(CalendarMonth firstPage, CalendarMonth lastPage, CalendarMonth currentPage, DayValidator c) {
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.currentPage = currentPage;
        this.c = c;
        this.pageCount = (lastPage.calendar.get(Calendar.YEAR) - firstPage.calendar.get(Calendar.YEAR)) * 12
                + lastPage.calendar.get(Calendar.MONTH) - firstPage.calendar.get(Calendar.MONTH) + 1;
    }
}
