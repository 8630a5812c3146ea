/*
 * Click handler that switches a MaterialCalendar between its year and day selector modes.
 */
package com.google.android.material.datepicker;

import android.view.View;

public final class a implements View.OnClickListener {
    public final MaterialCalendar a;

    public a(MaterialCalendar materialCalendar) {
        this.a = materialCalendar;
    }

    @Override
    public final void onClick(View view) {
        MaterialCalendar materialCalendar = this.a;
        MaterialCalendar.CalendarSelector current = materialCalendar.W;
        MaterialCalendar.CalendarSelector year = MaterialCalendar.CalendarSelector.YEAR;
        MaterialCalendar.CalendarSelector day = MaterialCalendar.CalendarSelector.DAY;
        // Year switches to day and day switches to year; if W holds neither value, the click does
        // nothing.
        if (current == year) {
            materialCalendar.B(day);
        } else if (current == day) {
            materialCalendar.B(year);
        }
    }
}
