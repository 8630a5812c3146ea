/*
 * Robolectric tests of the month pager over 2024 in UTC: the bounds run from January to December
 * with March current, and a validator disallows days before January 10. One MaterialCalendar and
 * its CalendarCallback back the pagers, so a tapped day shows up in calendar.selectedDay. The
 * tests cover page count and ids, binding of the title and day grid, how the theme changes the
 * title and row height, bounds checks, day taps and the selector toggle.
 */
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
        // clear() zeroes the time fields, so each date is midnight UTC and its millis compare
        // exactly with item ids and earliestDay.
        c.clear();
        c.set(2024, month, day);
        return c;
    }

    private CalendarBounds bounds(int first, int last, int current) {
        return new CalendarBounds(new CalendarMonth(utc(first, 15)), new CalendarMonth(utc(last, 15)),
                new CalendarMonth(utc(current, 15)), fromJan10);
    }

    private MonthViewHolder row(ContextThemeWrapper context, int position) {
        MonthsPagerAdapter pager = new MonthsPagerAdapter(context, calendar.bounds, callback);
        MonthViewHolder row = (MonthViewHolder) pager.onCreateViewHolder(new FrameLayout(context));
        pager.onBindViewHolder(row, position);
        return row;
    }

    @Test
    public void pagesMonthsAndBindsEachToItsDayGridAndTapListener() {
        MonthsPagerAdapter pager = new MonthsPagerAdapter(plain, calendar.bounds, callback);
        assertEquals(12, pager.getItemCount());
        // Page 3 of a January start is April, and its id is April 1 at midnight UTC.
        assertEquals(utc(3, 1).getTimeInMillis(), pager.getItemId(3));
        MonthViewHolder row = row(plain, 1);
        // Under a theme without windowFullscreen, the title stays gone but is still marked as a
        // heading.
        assertEquals(View.GONE, row.monthTitle.getVisibility());
        assertTrue(row.monthTitle.isAccessibilityHeading());
        assertEquals("February 2024", row.monthTitle.getText().toString());
        Object days = row.monthGrid.getAdapter();
        assertEquals(new CalendarMonth(utc(1, 1)), row.monthGrid.getAdapter().month);
        assertTrue(row.monthGrid.getOnItemClickListener() instanceof DayClickListener);
        pager.onBindViewHolder(row, 1);
        // Binding the same holder again keeps its existing day adapter instead of making a new
        // one.
        assertSame(days, row.monthGrid.getAdapter());

        MonthViewHolder fullscreen = row(theme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen), 0);
        assertEquals(View.VISIBLE, fullscreen.monthTitle.getVisibility());
        // The fullscreen theme shows the title and fixes the row's height at 48 * 7 = 336 px.
        assertEquals(48 * 7, fullscreen.itemView.getLayoutParams().height);
    }

    @Test
    public void currentPageMustLieWithinTheBounds() {
        // April as the first month starts after the current March, and February as the last ends
        // before it; both throw.
        assertThrows(IllegalArgumentException.class, () -> new MonthsPagerAdapter(plain, bounds(3, 11, 2), callback));
        assertThrows(IllegalArgumentException.class, () -> new MonthsPagerAdapter(plain, bounds(0, 1, 2), callback));
    }

    @Test
    public void tapSelectsOnlyAnAllowedDayInsideTheMonth() {
        MaterialCalendarGridView grid = row(plain, 0).monthGrid;
        int jan1 = grid.getAdapter().firstPosition();
        // With jan1 at January 1, jan1 + 8 is January 9, a day before the earliest allowed, and
        // lastPosition() + 1 is one past January 31, outside the grid; neither selects.
        grid.performItemClick(null, jan1 + 8, 0);
        grid.performItemClick(null, grid.getAdapter().lastPosition() + 1, 0);
        assertNull(calendar.selectedDay);
        grid.performItemClick(null, jan1 + 9, 0);
        // jan1 + 9 is January 10, exactly earliestDay, so it is selected.
        assertEquals(fromJan10.earliestDay, (long) calendar.selectedDay);
    }

    @Test
    public void monthDropdownTogglesBetweenYearsAndDays() {
        SelectorToggleListener toggle = new SelectorToggleListener(calendar);
        // The first click switches to YEAR, the second back to DAY.
        toggle.onClick(null);
        assertEquals(MaterialCalendar.CalendarSelector.YEAR, calendar.selector);
        toggle.onClick(null);
        assertEquals(MaterialCalendar.CalendarSelector.DAY, calendar.selector);
    }
}
