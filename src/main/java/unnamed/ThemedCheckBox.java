/*
 * A checkbox that can tint its button with a four-state ColorStateList built from theme colors.
 * setUseMaterialThemeColors applies or clears the tint. onAttachedToWindow reapplies it when the
 * flag is on but no tint is present. The list is built on first need and cached in tintList, and
 * later calls reuse the cached list.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.jalverio.appstarter.R;

public final class ThemedCheckBox extends CheckBox {

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    /**
     * Row order matches the colors array built below: enabled and checked, enabled and unchecked,
     * disabled and checked, disabled and unchecked. A negated attribute means that state must be
     * absent.
     */
    public static final int[][] stateSets = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing the tint keeps the cached list, which is reused the next time the flag is
            // turned on.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = CommonUtils.resolveColor(this, R.attr.colorControlActivated);
            int colorOnSurface = CommonUtils.resolveColor(this, R.attr.colorOnSurface);
            int colorSurface = CommonUtils.resolveColor(this, R.attr.colorSurface);
            // Each entry is CommonUtils.layerColors of colorSurface with another color. The
            // colorControlActivated color is used at 1 for enabled-checked, colorOnSurface at 0.54
            // for enabled-unchecked, and colorOnSurface at 0.38 for both disabled states.
            colors[0] = CommonUtils.layerColors(colorSurface, colorControlActivated, 1f);
            colors[1] = CommonUtils.layerColors(colorSurface, colorOnSurface, 0.54f);
            colors[2] = CommonUtils.layerColors(colorSurface, colorOnSurface, 0.38f);
            colors[3] = CommonUtils.layerColors(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(stateSets, colors);
        }
        return tintList;
    }
}
