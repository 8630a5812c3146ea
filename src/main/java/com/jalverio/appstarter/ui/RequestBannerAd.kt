/*
 * Requests a native banner ad and delivers the results to a BannerAdListener that holds this
 * activity.
 */
package com.jalverio.appstarter.ui

import com.umeng.union.UMUnionSdk
import com.umeng.union.api.UMAdConfig

/** 请求横幅广告 */
internal fun MainActivity.requestBannerAd() {
    UMUnionSdk.loadNativeBannerAd(
        UMAdConfig.Builder().setSlotId("YOUR_SLOT_ID").build(),
        BannerAdListener(this)
    )
}
