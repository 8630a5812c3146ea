/*
 * Checks that the checkbox tint is built from the theme's colours while the flag is on, is cleared
 * when the flag is off, and is put back when the view is attached.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import com.jalverio.appstarter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedCheckBoxTest {
    private static final int ENABLED = android.R.attr.state_enabled;
    private static final int CHECKED = android.R.attr.state_checked;

    @Test
    public void tintComesFromTheThemeColoursAndFollowsTheFlag() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The ThemeColors style wrapped around the activity supplies the colours checked below;
        // the null attribute set leaves all other settings at their defaults.
        ThemedCheckBox box = new ThemedCheckBox(new ContextThemeWrapper(activity, R.style.ThemeColors), null);

        box.setUseMaterialThemeColors(true);
        ColorStateList tint = box.getButtonTintList();
        // Checked and enabled gets one colour and enabled but unchecked a second; any state
        // without enabled gets a third, whether checked or not.
        assertEquals(0xFF1565C0, tint.getColorForState(new int[]{ENABLED, CHECKED}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[]{ENABLED}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{CHECKED}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[0], 0));

        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());

        box.setUseMaterialThemeColors(true);
        // Clearing the tint by hand and then attaching the view shows that attaching reapplies it,
        // reusing the very ColorStateList built earlier.
        box.setButtonTintList(null);
        activity.setContentView(box);
        assertSame(tint, box.getButtonTintList());
    }
}
