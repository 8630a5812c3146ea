/*
 * Receives the result of a banner ad load for MainActivity. A failure is only logged with its
 * message. On success, the native ad gets an event listener. If the ad is not a video, it is
 * handed to a coroutine on the background dispatcher in the activity's lifecycle scope, which
 * shows its image.
 */
package com.jalverio.appstarter.ui;

import android.util.Log;

import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.NativeAdEventListener;

public final class BannerAdListener implements UMUnionApi.AdLoadListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(UMUnionApi.AdType adType, String message) {
        Log.w("AppStarter", "Banner ad load failed: ".concat(message));
    }

    @Override
    public final void onSuccess(UMUnionApi.AdType adType, UMUnionApi.AdDisplay adDisplay) {
        UMNativeAD nativeAd = (UMNativeAD) adDisplay;
        Log.d("AppStarter", "loadBannerAd success");
        nativeAd.setAdEventListener(new NativeAdEventListener());
        // Video ads are dropped after the listener is attached, so only image ads reach the
        // coroutine.
        if (nativeAd.isVideo()) {
            Log.w("AppStarter", "Video ad skipped (image only)");
            return;
        }
        // The catch covers exceptions thrown while launching the coroutine, not ones raised later
        // inside its body.
        try {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadBannerBitmapKt.loadBannerBitmap(activity, nativeAd, continuation));
        } catch (Exception e) {
            Log.e("AppStarter", "Failed to load banner image", e);
        }
    }
}
