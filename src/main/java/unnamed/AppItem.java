/*
 * One entry of an app grid: the package it opens, its icon (null for the app's own icon), its
 * label, and for a service the URL it opens.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppItem {
    public final String packageName;
    public final Drawable icon;
    public final String label;
    public final String url;

    public AppItem(String packageName, Drawable icon, String label, String url) {
        this.packageName = packageName;
        this.icon = icon;
        this.label = label;
        this.url = url;
    }
}
