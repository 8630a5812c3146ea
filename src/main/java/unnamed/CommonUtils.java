/*
 * Static helpers shared by unrelated callers: the CONDITION_FALSE marker that a
 * ConditionalOperation returns to refuse its add, and the theme-colour helpers of ThemedCheckBox.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class CommonUtils {
    public static final Object CONDITION_FALSE = new Object();

    private CommonUtils() {}

    /** The colour that the view's theme gives the attribute. */
    public static int resolveColor(View view, int attrRes) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attrRes, value, true);
        return value.data;
    }

    /** overlay, its alpha scaled by alpha, drawn over background. */
    public static int layerColors(int background, int overlay, float alpha) {
        int scaled = ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha));
        return ColorUtils.compositeColors(scaled, background);
    }
}
