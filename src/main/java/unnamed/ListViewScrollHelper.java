/*
 * Static pass-throughs to ListView's list scrolling: checking whether the list can scroll in a
 * direction, and scrolling it by a pixel offset.
 */
package unnamed;

import android.widget.ListView;

public abstract class ListViewScrollHelper {

    public static boolean canScroll(ListView listView, int direction) {
        return listView.canScrollList(direction);
    }

    public static void scrollBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }

}
