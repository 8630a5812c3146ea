/*
 * Stand-in for the Umeng ad SDK's callback types (stubs/, not the real SDK).
 */
package com.umeng.union.api;

import android.view.View;

public final class UMUnionApi {
    private UMUnionApi() {}

    public enum AdType { NATIVE_BANNER }

    /** An ad that was loaded and can be shown. */
    public interface AdDisplay {}

    public interface AdLoadListener {
        void onSuccess(AdType type, AdDisplay display);

        void onFailure(AdType type, String message);
    }

    public interface AdEventListener {
        void onExposed();

        void onClicked(View view);

        void onError(int code, String message);
    }
}
