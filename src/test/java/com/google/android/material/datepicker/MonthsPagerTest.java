package com.google.android.material.datepicker;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.CalendarBounds;
import unnamed.CalendarCallback;
import unnamed.CalendarMonth;
import unnamed.DayValidator;

@RunWith(RobolectricTestRunner.class)
public class MonthsPagerTest {
    private final ContextThemeWrapper plain = theme(android.R.style.Theme_Material_Light);
    private final DayValidator fromJan10 = new DayValidator(utc(0, 10).getTimeInMillis());
    private final MaterialCalendar calendar = new MaterialCalendar(bounds(0, 11, 2));
    private final CalendarCallback callback = new CalendarCallback(calendar);

    private static ContextThemeWrapper theme(int style) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), style);
    }

    private static Calendar utc(int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(2024, month, day);
        return c;
    }

    private CalendarBounds bounds(int first, int last, int current) {
        return new CalendarBounds(new CalendarMonth(utc(first, 15)), new CalendarMonth(utc(last, 15)),
                new CalendarMonth(utc(current, 15)), fromJan10);
    }

    private c row(ContextThemeWrapper context, int position) {
        d pager = new d(context, calendar.U, callback);
        c row = (c) pager.onCreateViewHolder(new FrameLayout(context));
        pager.onBindViewHolder(row, position);
        return row;
    }

    @Test
    public void pagesMonthsAndBindsEachToItsDayGridAndTapListener() {
        d pager = new d(plain, calendar.U, callback);
        assertEquals(12, pager.getItemCount());
        assertEquals(utc(3, 1).getTimeInMillis(), pager.getItemId(3));
        c row = row(plain, 1);
        assertEquals(View.GONE, row.u.getVisibility());
        assertTrue(row.u.isAccessibilityHeading());
        assertEquals("February 2024", row.u.getText().toString());
        Object days = row.v.a();
        assertEquals(new CalendarMonth(utc(1, 1)), row.v.a().month);
        assertTrue(row.v.getOnItemClickListener() instanceof b);
        pager.onBindViewHolder(row, 1);
        assertSame(days, row.v.a());

        c fullscreen = row(theme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen), 0);
        assertEquals(View.VISIBLE, fullscreen.u.getVisibility());
        assertEquals(48 * 7, fullscreen.itemView.getLayoutParams().height);
    }

    @Test
    public void currentPageMustLieWithinTheBounds() {
        assertThrows(IllegalArgumentException.class, () -> new d(plain, bounds(3, 11, 2), callback));
        assertThrows(IllegalArgumentException.class, () -> new d(plain, bounds(0, 1, 2), callback));
    }

    @Test
    public void tapSelectsOnlyAnAllowedDayInsideTheMonth() {
        MaterialCalendarGridView grid = row(plain, 0).v;
        int jan1 = grid.a().firstPosition();
        grid.performItemClick(null, jan1 + 8, 0);
        grid.performItemClick(null, grid.a().lastPosition() + 1, 0);
        assertNull(calendar.selectedDay);
        grid.performItemClick(null, jan1 + 9, 0);
        assertEquals(fromJan10.a, (long) calendar.selectedDay);
    }

    @Test
    public void monthDropdownTogglesBetweenYearsAndDays() {
        a toggle = new a(calendar);
        toggle.onClick(null);
        assertEquals(MaterialCalendar.CalendarSelector.YEAR, calendar.W);
        toggle.onClick(null);
        assertEquals(MaterialCalendar.CalendarSelector.DAY, calendar.W);
    }
}
