/*
 * Grid adapter for apps and services: each cell shows the item's icon at the given size in dp (the
 * app's own icon when the item has none) and its label; a tap hands the item to the listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.R;

import java.util.Collections;
import java.util.List;

/**
 * Turns each item of the current list into a grid cell. onCreateViewHolder sizes the icon once per
 * holder, and onBindViewHolder fills the cell for each position.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final ResultCallback listener;
    public final int iconSizeDp;
    /**
     * Starts empty, so the grid shows nothing until the list is replaced; whoever replaces it must
     * notify the adapter before the grid redraws.
     */
    public List<? extends AppItem> items = Collections.emptyList();

    public AppListAdapter(ResultCallback listener, int iconSizeDp) {
        this.listener = listener;
        this.iconSizeDp = iconSizeDp;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        Holder holder = new Holder(view);
        // Converts dp to pixels with the screen density and rounds, so 48dp at density 2.75 gives
        // 132px.
        int size = Math.round(iconSizeDp * parent.getResources().getDisplayMetrics().density);
        holder.icon.getLayoutParams().width = size;
        holder.icon.getLayoutParams().height = size;
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppItem item = items.get(position);
        Drawable icon = item.icon;
        // When the package is not installed or its icon can't be loaded, the cell shows no icon
        // instead of failing the bind.
        if (icon == null) {
            try {
                icon = holder.itemView.getContext().getPackageManager().getApplicationIcon(item.packageName);
            } catch (Exception e) {
                icon = null;
            }
        }
        holder.icon.setImageDrawable(icon);
        holder.label.setText(item.label);
        // The listener is set again on each bind, so a recycled cell reports the item it shows
        // now.
        holder.itemView.setOnClickListener(v -> listener.onResult(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            label = view.findViewById(R.id.tvLabel);
        }
    }
}
