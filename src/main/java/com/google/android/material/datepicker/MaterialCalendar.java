/*
 * A date picker's calendar: W is the selector it shows (days or years), U the bounds of the months
 * it pages through, and selectedDay the day chosen last (midnight UTC, epoch millis), null before
 * any.
 */
package com.google.android.material.datepicker;

import unnamed.CalendarBounds;

public final class MaterialCalendar {

    public enum CalendarSelector { DAY, YEAR }

    public CalendarSelector W = CalendarSelector.DAY;
    public final CalendarBounds U;
    public Long selectedDay;

    public MaterialCalendar(CalendarBounds bounds) {
        this.U = bounds;
    }

    /** Shows the given selector. */
    public void B(CalendarSelector selector) {
        this.W = selector;
    }

    public void selectDay(long day) {
        this.selectedDay = day;
    }
}
