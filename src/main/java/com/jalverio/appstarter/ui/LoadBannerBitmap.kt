/*
 * Downloads the ad image on the caller's dispatcher with five-second connect and read timeouts,
 * then on the main thread shows the image and binds the ad to nativeAdLayout.
 */
package com.jalverio.appstarter.ui

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import com.umeng.union.UMNativeAD
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.loadBannerBitmap(ad: UMNativeAD) {
    val imageUrl = ad.imageUrl

    val bitmap = try {
        val conn = URL(imageUrl).openConnection().apply { connectTimeout = 5000; readTimeout = 5000 }
        conn.getInputStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) { Log.e("AppStarter", "loadBitmapFromUrl failed", e); null }

    withContext(Dispatchers.Main) {
        // A failed download or an undecodable stream leaves the banner hidden and the ad unbound.
        if (bitmap != null) {
            ivHeader.setImageBitmap(bitmap); ad.bindView(
                applicationContext, nativeAdLayout, listOf(nativeAdLayout)
            ); nativeAdLayout.visibility = View.VISIBLE
        }
    }
}
