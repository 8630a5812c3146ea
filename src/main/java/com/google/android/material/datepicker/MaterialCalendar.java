/*
 * A date picker's calendar: selector is what it shows (days or years), bounds the months it pages
 * through, and selectedDay the day chosen last (midnight UTC, epoch millis), null before any.
 */
package com.google.android.material.datepicker;

import unnamed.CalendarBounds;

public final class MaterialCalendar {

    public enum CalendarSelector { DAY, YEAR }

    public CalendarSelector selector = CalendarSelector.DAY;
    public final CalendarBounds bounds;
    public Long selectedDay;

    public MaterialCalendar(CalendarBounds bounds) {
        this.bounds = bounds;
    }

    /** Shows the given selector. */
    public void setSelector(CalendarSelector selector) {
        this.selector = selector;
    }

    public void selectDay(long day) {
        this.selectedDay = day;
    }
}
