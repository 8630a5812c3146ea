/*
 * Single-method callback that is handed an AppItem.
 */
package unnamed;

public interface ResultCallback {
    void onResult(AppItem result);
}
