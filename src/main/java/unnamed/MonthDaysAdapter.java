/*
 * The days of one month for its grid, a row per week (at most MAX_WEEKS rows): the positions
 * before the month's first weekday are blank, then there is one position per day. getItem gives a
 * day as midnight UTC in epoch millis, null for a blank; a day before the bounds' earliest allowed
 * day is shown disabled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class MonthDaysAdapter extends BaseAdapter {
    public static final int MAX_WEEKS = 6;
    public final CalendarMonth month;
    public final CalendarBounds bounds;

    public MonthDaysAdapter(CalendarMonth month, CalendarBounds bounds) {
        this.month = month;
        this.bounds = bounds;
    }

    /** The position of the 1st, counted from the locale's first day of the week. */
    public int firstPosition() {
        Calendar first = month.calendar;
        return (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
    }

    public int lastPosition() {
        return firstPosition() + month.calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
    }

    @Override
    public int getCount() {
        return lastPosition() + 1;
    }

    @Override
    public Long getItem(int position) {
        if (position < firstPosition() || position > lastPosition()) {
            return null;
        }
        return month.calendar.getTimeInMillis() + TimeUnit.DAYS.toMillis(position - firstPosition());
    }

    @Override
    public long getItemId(int position) {
        return position / 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        Long day = getItem(position);
        cell.setText(day == null ? "" : String.valueOf(position - firstPosition() + 1));
        cell.setEnabled(day != null && day >= bounds.validator.earliestDay);
        return cell;
    }
}
