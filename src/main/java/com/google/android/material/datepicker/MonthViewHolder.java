/*
 * View holder for one labeled month row. It finds the title text and the month grid inside the
 * inflated layout, tags the title with a Boolean property set to true, and hides the title when
 * showTitle is false.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.R;

import unnamed.ViewTagProperty;

public final class MonthViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCalendarGridView monthGrid;
    public final TextView monthTitle;

    public MonthViewHolder(LinearLayout linearLayout, boolean showTitle) {
        super(linearLayout);
        TextView textView = linearLayout.findViewById(R.id.month_title);
        this.monthTitle = textView;
        // flag the title view with a Boolean tag property
        new ViewTagProperty(2131231126, Boolean.class, 0, 28, 1).setTagCompat(textView, Boolean.TRUE);
        this.monthGrid = linearLayout.findViewById(R.id.month_grid);
        if (!showTitle) {
            // 8 is View.GONE, so the hidden title takes no layout space and the grid moves up into
            // its place.
            textView.setVisibility(View.GONE);
        }
    }
}
