/*
 * A service shown in the service grid: its name as the label, the URL that opens it and its icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ServiceItem extends AppItem {
    public ServiceItem(String name, String url, String packageName, Drawable icon) {
        super(packageName, icon, name, url);
    }
}
