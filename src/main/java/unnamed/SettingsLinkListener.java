/*
 * The agreement links of the settings screen: 0 opens the privacy policy, 1 the user service
 * agreement.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class SettingsLinkListener implements View.OnClickListener {
    public final Activity activity;
    public final int which;

    public SettingsLinkListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        new LinkSpan(activity, which == 0 ? "privacy_policy" : "user_service_protocol").onClick(view);
    }
}
