/*
 * Clicks on the main screen's header: 0, the banner's close button, hides the banner; 1, the
 * settings icon, opens the settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalverio.appstarter.ui.MainActivity;
import com.jalverio.appstarter.ui.SettingsActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int which;

    public ViewClickListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            activity.nativeAdLayout.setVisibility(View.GONE);
        } else {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }
}
