/*
 * The display options of a framework action bar: read once, and written back through
 * setDisplayOptions.
 */
package unnamed;

import android.app.ActionBar;

public final class ToolbarDecor {
    public final ActionBar actionBar;
    public int displayOptions;

    public ToolbarDecor(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}
