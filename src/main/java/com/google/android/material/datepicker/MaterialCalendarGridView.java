/*
 * The day grid of one month; its adapter is the month's MonthDaysAdapter.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.MonthDaysAdapter;

public final class MaterialCalendarGridView extends GridView {

    public MaterialCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MonthDaysAdapter getAdapter() {
        return (MonthDaysAdapter) super.getAdapter();
    }
}
