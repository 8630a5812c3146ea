/*
 * Item-click handler for a month grid. It acts only when the tapped position lies within the
 * adapter's range from first to last position, and then compares that item with a value reached
 * through the callback's owner calendar, its earliest allowed day. A day from that one on is
 * selected on the owner calendar.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.AdapterView;

import unnamed.CalendarCallback;
import unnamed.MonthDaysAdapter;

public final class b implements AdapterView.OnItemClickListener {
    public final d b;
    public final MaterialCalendarGridView a;

    public b(d adapter, MaterialCalendarGridView gridView) {
        this.b = adapter;
        this.a = gridView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MaterialCalendarGridView grid = this.a;
        MonthDaysAdapter monthAdapter = grid.a();
        // Both bounds are inclusive, so taps on the first and last positions pass, while any
        // position outside them returns at once.
        if (position >= monthAdapter.firstPosition() && position <= monthAdapter.lastPosition()) {
            CalendarCallback callback = this.b.e;
            // An item below the owner calendar's U.c.a value falls through and returns with no
            // effect.
            if (grid.a().getItem(position) >= ((MaterialCalendar) callback.owner).U.c.a) {
                ((MaterialCalendar) callback.owner).selectDay(grid.a().getItem(position));
            }
        }
    }
}
