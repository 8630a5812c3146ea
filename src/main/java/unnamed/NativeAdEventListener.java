/*
 * Logs the banner ad's exposure, clicks and errors.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.umeng.union.api.UMUnionApi;

public final class NativeAdEventListener implements UMUnionApi.AdEventListener {
    @Override
    public void onExposed() {
        Log.d("AppStarter", "Banner ad exposed");
    }

    @Override
    public void onClicked(View view) {
        Log.d("AppStarter", "Banner ad clicked");
    }

    @Override
    public void onError(int code, String message) {
        // Only errors log at warning level, with the SDK's numeric code and message; exposure and
        // clicks log at debug level under the same tag, and the clicked view is not recorded.
        Log.w("AppStarter", "Banner ad error " + code + ": " + message);
    }
}
