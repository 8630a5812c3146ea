/*
 * Base of an adapter that makes and binds the item views of a list: the item count, an id per
 * item (stable when stableIds is on), a new view holder, and the binding of one item. observers
 * are the lists watching the adapter; stableIds may only change while there are none.
 */
package unnamed;

import android.database.Observable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {
    public final Observers observers = new Observers();
    public boolean stableIds;

    public abstract int getItemCount();

    public abstract long getItemId(int position);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public static final class Observers extends Observable<Object> {
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }
    }
}
