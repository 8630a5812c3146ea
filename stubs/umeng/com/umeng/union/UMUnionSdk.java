/*
 * Stand-in for the Umeng ad SDK (stubs/, not the real SDK). The ad service is not rebuilt: a
 * native banner request answers with an image ad whose picture address comes from the system
 * property "umeng.ad.image" (a server on this machine), with a video ad when "umeng.ad.video" is
 * "true", and with a failure when no address is set.
 */
package com.umeng.union;

import android.content.Context;

import com.umeng.union.api.UMAdConfig;
import com.umeng.union.api.UMUnionApi;

public final class UMUnionSdk {
    public static volatile Context context;

    private UMUnionSdk() {}

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void loadNativeBannerAd(UMAdConfig config, UMUnionApi.AdLoadListener listener) {
        String imageUrl = System.getProperty("umeng.ad.image");
        if (context == null || imageUrl == null || imageUrl.isEmpty()) {
            listener.onFailure(UMUnionApi.AdType.NATIVE_BANNER, "no ad for slot " + config.slotId);
            return;
        }
        boolean video = Boolean.getBoolean("umeng.ad.video");
        listener.onSuccess(UMUnionApi.AdType.NATIVE_BANNER, new UMNativeAD(imageUrl, video));
    }
}
