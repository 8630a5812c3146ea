/*
 * Reads a boolean attribute, such as android.R.attr.windowFullscreen, from a context's theme;
 * false when the theme does not set it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeAttrs {
    private ThemeAttrs() {}

    public static boolean resolveBoolean(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        boolean value = values.getBoolean(0, false);
        values.recycle();
        return value;
    }
}
