/*
 * The ad loader of one activity, made once the activity's views are set up.
 */
package unnamed;

import android.app.Activity;

public final class AdLoader {
    public final Activity activity;

    private AdLoader(Activity activity) {
        this.activity = activity;
    }

    public static AdLoader create(Activity activity) {
        return new AdLoader(activity);
    }
}
