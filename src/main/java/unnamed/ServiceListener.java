/*
 * Opens a tapped service's URL; with no app to handle it, the failure is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class ServiceListener implements ResultCallback {
    public final Activity activity;

    public ServiceListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppItem item) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        } catch (Exception e) {
            Log.w("AppStarter", "Cannot open service: " + item.label, e);
        }
    }
}
