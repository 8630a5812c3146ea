/*
 * Stores the keypad chosen on the settings screen: "t9" or "qwerty".
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalverio.appstarter.R;
import com.jalverio.appstarter.ui.SettingsActivity;

public final class KeyboardModeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public KeyboardModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the T9 button, including -1 when the group is cleared, stores
        // "qwerty"; apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        activity.prefs.edit().putString("keyboard_mode", checkedId == R.id.rb_t9 ? "t9" : "qwerty").apply();
    }
}
