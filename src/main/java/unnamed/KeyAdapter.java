/*
 * Keypad adapter: each key shows its main and sub text and reports taps to the listener. Spacer
 * keys show nothing and take no taps.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.R;
import com.jalverio.appstarter.ui.adapter.KeyType;

import java.util.List;

/**
 * Binds a list of KeyItem to keypad cells. Both branches of each bind set the visibility and
 * listener, because a recycled cell may have shown another kind of key.
 */
public final class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.Holder> {
    public final List<KeyItem> keys;
    public final OnKeyClickListener listener;

    public interface OnKeyClickListener {
        void onKeyClick(KeyItem key);
    }

    public KeyAdapter(List<KeyItem> keys, OnKeyClickListener listener) {
        this.keys = keys;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        KeyItem key = keys.get(position);
        holder.main.setText(key.main);
        holder.sub.setText(key.sub);
        // An empty sub text hides its line with GONE so that it takes no space; sub must not be
        // null.
        holder.sub.setVisibility(key.sub.isEmpty() ? View.GONE : View.VISIBLE);
        if (key.type == KeyType.SPACER) {
            // INVISIBLE, not GONE, so the spacer keeps its grid cell and the keys around it stay
            // in place. Its listener and clicks are removed, since a recycled holder may still
            // carry a real key's listener.
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            // Undoes a spacer's hiding when the holder is reused; setting a listener makes the
            // view clickable again.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> listener.onKeyClick(key));
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView main;
        final TextView sub;

        Holder(View view) {
            super(view);
            main = view.findViewById(R.id.tvKeyMain);
            sub = view.findViewById(R.id.tvKeySub);
        }
    }
}
