/*
 * Click handler that switches a MaterialCalendar between its year and day selector modes.
 */
package com.google.android.material.datepicker;

import android.view.View;

public final class SelectorToggleListener implements View.OnClickListener {
    public final MaterialCalendar calendar;

    public SelectorToggleListener(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final void onClick(View view) {
        MaterialCalendar.CalendarSelector current = calendar.selector;
        MaterialCalendar.CalendarSelector year = MaterialCalendar.CalendarSelector.YEAR;
        MaterialCalendar.CalendarSelector day = MaterialCalendar.CalendarSelector.DAY;
        // Year switches to day and day switches to year; if selector holds neither value, the click does
        // nothing.
        if (current == year) {
            calendar.setSelector(day);
        } else if (current == day) {
            calendar.setSelector(year);
        }
    }
}
