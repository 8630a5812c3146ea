/*
 * Callback with a selectability check for an item and a notification of its selection change.
 */
package unnamed;

public interface SelectionListener {
    boolean canSelect(SelectableItem item);
    void onItemSelectionChanged(SelectableItem item, boolean selected);
}
