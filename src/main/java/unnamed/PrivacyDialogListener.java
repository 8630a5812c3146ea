/*
 * Buttons of the privacy dialog. 0, agree: stores the consent, starts the SDK task and sets up the
 * main screen. 1, disagree: closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.jalverio.appstarter.App;
import com.jalverio.appstarter.ui.MainActivity;

public final class PrivacyDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int which;

    public PrivacyDialogListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (which == 0) {
            activity.getSharedPreferences("app_starter_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("privacy_agreed", true).apply();
            new Thread(new TaskRunnable(0, (App) activity.getApplication())).start();
            activity.initViews();
        } else {
            activity.finish();
        }
    }
}
