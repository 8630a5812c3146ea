/*
 * Picks up to eight installed packages from popularPackages, in that list's order, that have
 * non-blank labels, and shows them as recommendations on the main thread.
 */
package com.jalverio.appstarter.ui

import android.content.pm.PackageManager
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppInfo

/**
 * 快速回退推荐：一次查询已安装，按优先级取前 8 个存在的包，直接展示。
 */
internal suspend fun MainActivity.buildFallbackRecommendations() {
    val result = try {
        // Turning one installed-app query into a set makes each membership check a local lookup.
        val installed = packageManager.getInstalledApplications(0).map { it.packageName }.toSet()
        // The sequence is lazy, so label lookups stop once eight entries survive, and a package
        // that disappeared since the first query is skipped.
        popularPackages.asSequence().filter { it in installed }
            .mapNotNull { pkg ->
                try {
                    val ai = packageManager.getApplicationInfo(pkg, 0)
                    val label = packageManager.getApplicationLabel(ai).toString()
                    if (label.isBlank()) null else AppInfo(pkg, label, "")
                } catch (_: PackageManager.NameNotFoundException) { null }
            }
            .take(8)
            .toList()
    } catch (e: Exception) { Log.e("AppStarter", "buildFallbackRecommendationsFast failed", e); emptyList() }

    if (result.isNotEmpty()) withContext(Dispatchers.Main) {
        recommendedApps = result
        updateRecommendList()
    }
}
