/*
 * Base of the app's screens: an AndroidX ComponentActivity, so it owns a Lifecycle and a
 * lifecycleScope. getAppBar wraps the framework action bar, or gives null in a theme without one,
 * and the action bar's up arrow reaches onSupportUp.
 */
package unnamed;

import androidx.core.app.ComponentActivity;

public class BaseActivity extends ComponentActivity implements LifecycleProvider {

    public AppActionBar getAppBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new AppActionBar(new ToolbarDecor(actionBar));
    }

    public boolean onSupportUp() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportUp() || super.onNavigateUp();
    }
}
