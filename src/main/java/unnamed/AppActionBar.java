/*
 * A screen's action bar as the screens use it: its bar, and whether the up arrow was asked for.
 */
package unnamed;

public final class AppActionBar {
    public final ToolbarDecor toolbar;
    public boolean displayHomeAsUpSet;

    public AppActionBar(ToolbarDecor toolbar) {
        this.toolbar = toolbar;
    }
}
