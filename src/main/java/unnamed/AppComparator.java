/*
 * Orders search results: the most used app first, then by label.
 */
package unnamed;

import java.util.Comparator;

public final class AppComparator implements Comparator<AppInfo> {
    public final int mode;

    public AppComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        int byUse = Integer.compare(b.getUseCount(), a.getUseCount());
        return byUse != 0 ? byUse : a.getLabel().compareTo(b.getLabel());
    }
}
