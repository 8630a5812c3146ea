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

public final class DayClickListener implements AdapterView.OnItemClickListener {
    public final MonthsPagerAdapter adapter;
    public final MaterialCalendarGridView gridView;

    public DayClickListener(MonthsPagerAdapter adapter, MaterialCalendarGridView gridView) {
        this.adapter = adapter;
        this.gridView = gridView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MonthDaysAdapter monthAdapter = gridView.getAdapter();
        // Both bounds are inclusive, so taps on the first and last positions pass, while any
        // position outside them returns at once.
        if (position >= monthAdapter.firstPosition() && position <= monthAdapter.lastPosition()) {
            CalendarCallback callback = this.adapter.callback;
            // An item before the owner calendar's earliest allowed day falls through and returns
            // with no effect.
            if (gridView.getAdapter().getItem(position) >= callback.owner.bounds.validator.earliestDay) {
                callback.owner.selectDay(gridView.getAdapter().getItem(position));
            }
        }
    }
}
