/*
 * Adapter that pages through calendar months, one item per month, from the bounds' first page
 * onward. The constructor checks that the current page lies between the first and last pages,
 * computes a fixed page height and turns on stable IDs. getItemId and onBindViewHolder both find a
 * month by adding the position, in months, to the first page's calendar. onCreateViewHolder
 * inflates a labeled month row and applies the fixed height and title only in fullscreen.
 */
package com.google.android.material.datepicker;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.R;

import java.util.Calendar;

import unnamed.CalendarBounds;
import unnamed.CalendarCallback;
import unnamed.CalendarMonth;
import unnamed.Calendars;
import unnamed.ItemAdapter;
import unnamed.MonthDaysAdapter;
import unnamed.ThemeAttrs;

public final class MonthsPagerAdapter extends ItemAdapter {
    /**
     * Page height in pixels, fixed at construction and used only for fullscreen rows.
     */
    public final int pageHeight;
    public final CalendarBounds bounds;
    public final CalendarCallback callback;

    public MonthsPagerAdapter(ContextThemeWrapper contextThemeWrapper, CalendarBounds bounds, CalendarCallback callback) {
        CalendarMonth firstPage = bounds.firstPage;
        CalendarMonth lastPage = bounds.lastPage;
        CalendarMonth currentPage = bounds.currentPage;
        // firstPage must not come after currentPage, and currentPage must not come after lastPage;
        // each failed check throws an argument error with its own message.
        if (firstPage.calendar.compareTo(currentPage.calendar) <= 0) {
            if (currentPage.calendar.compareTo(lastPage.calendar) <= 0) {
                int rows = MonthDaysAdapter.MAX_WEEKS;
                // The height is day height times the maximum week rows, plus one more day height
                // in a fullscreen theme; for example, a 48px day and 6 rows give 288px, or 336px
                // in fullscreen.
                this.pageHeight = (contextThemeWrapper.getResources().getDimensionPixelSize(R.dimen.mtrl_calendar_day_height) * rows) + (ThemeAttrs.resolveBoolean(contextThemeWrapper, android.R.attr.windowFullscreen) ? contextThemeWrapper.getResources().getDimensionPixelSize(R.dimen.mtrl_calendar_day_height) : 0);
                this.bounds = bounds;
                this.callback = callback;
                // Stable IDs may not change while observers are registered, so this is checked
                // before the flag is set.
                if (this.observers.hasObservers()) {
                    throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                }
                this.stableIds = true;
                return;
            }
            throw new IllegalArgumentException("currentPage cannot be after lastPage");
        }
        throw new IllegalArgumentException("firstPage cannot be after currentPage");
    }

    @Override
    public final int getItemCount() {
        // One item per month page in the bounds.
        return this.bounds.pageCount;
    }

    @Override
    public final long getItemId(int position) {
        Calendar calendar = Calendars.copyOf(this.bounds.firstPage.calendar);
        // Field 2 is Calendar.MONTH and field 5 is DAY_OF_MONTH, so position 3 from a January
        // first page gives April, set to its 1st day.
        calendar.add(Calendar.MONTH, position);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar month = Calendars.copyOf(calendar);
        // The ID is the epoch milliseconds of that month's first day, so each position maps to a
        // distinct ID that stays the same across rebinds.
        return month.getTimeInMillis();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthHolder = (MonthViewHolder) holder;
        Calendar calendar = Calendars.copyOf(bounds.firstPage.calendar);
        // Uses the same month arithmetic as getItemId; CalendarMonth sets the day to the 1st
        // itself.
        calendar.add(Calendar.MONTH, position);
        CalendarMonth month = new CalendarMonth(calendar);
        monthHolder.monthTitle.setText(month.displayName());
        MaterialCalendarGridView materialCalendarGridView = monthHolder.monthGrid.findViewById(R.id.month_grid);
        // A grid that already shows this month takes the first branch and is redrawn; any other
        // grid gets a new days adapter built for the month and bounds. Either way a
        // DayClickListener becomes the grid's tap listener.
        if (materialCalendarGridView.getAdapter() != null && month.equals(materialCalendarGridView.getAdapter().month)) {
            materialCalendarGridView.invalidate();
            materialCalendarGridView.getAdapter().notifyDataSetChanged();
        } else {
            materialCalendarGridView.setAdapter(new MonthDaysAdapter(month, bounds));
        }
        materialCalendarGridView.setOnItemClickListener(new DayClickListener(this, materialCalendarGridView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the parent list attaches the row itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_month_labeled, viewGroup, false);
        if (ThemeAttrs.resolveBoolean(viewGroup.getContext(), android.R.attr.windowFullscreen)) {
            // Width -1 is MATCH_PARENT, and the height is the fixed pageHeight from the constructor, which
            // makes every fullscreen page the same size.
            linearLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.pageHeight));
            return new MonthViewHolder(linearLayout, true);
        }
        return new MonthViewHolder(linearLayout, false);
    }
}
