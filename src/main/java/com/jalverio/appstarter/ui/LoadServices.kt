/*
 * Rebuilds the app_info table from launcher activities when the saved data version is below 3 or
 * the table is empty, then calls refreshData, shows the service section only if a specific package
 * is installed, and fills serviceAdapter from ServiceRegistry. Each stage has its own catch, so a
 * database failure still lets the services load, and adReady is set to true in every case.
 */
package com.jalverio.appstarter.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.AppInfo
import unnamed.PinyinInitialsUtil
import unnamed.ServiceItem
import unnamed.ServiceRegistry
import unnamed.loadServiceIcon

internal suspend fun MainActivity.loadServices() {
    try {
        val prefs = getSharedPreferences("app_starter_prefs", Context.MODE_PRIVATE)
        val savedVer = prefs.getInt("data_version", 0)

        // The count query and any rebuild run on Dispatchers.IO, so refreshData only starts after
        // the table is ready.
        withContext(Dispatchers.IO) {
            // ── 应用列表数据 ──
            if (!(savedVer >= 3 && dbHelper.readableDatabase.use { db ->
                    db.rawQuery("SELECT COUNT(*) FROM app_info", null)
                        .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
                } != 0)) {
                // Old rows are deleted only when a version was saved before. For example, version
                // 2 with 50 rows clears and reinserts them, while version 3 with zero rows goes
                // straight to inserting.
                if (savedVer > 0) dbHelper.writableDatabase.use { db ->
                    db.execSQL("DELETE FROM app_info")
                }
                val appDatabase = AppDatabase.open(this@loadServices)

                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                val activities = try { packageManager.queryIntentActivities(intent, 0) } catch (_: Exception) { emptyList() }
                // Every row gets this same timestamp as its installTime.
                val now = System.currentTimeMillis()
                val items = activities.mapNotNull { resolveInfo ->
                    try {
                        val pkg = resolveInfo.activityInfo.packageName
                        val ai = resolveInfo.activityInfo.applicationInfo
                        val label = packageManager.getApplicationLabel(ai).toString()
                        if (label.isBlank()) null
                        else AppInfo(
                            pkg, label, PinyinInitialsUtil.getPinyinInitials(label),
                            installTime = now,
                            isSystem = (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        )
                    } catch (_: Exception) { null }
                }

                if (items.isNotEmpty()) {
                    // All inserts share one transaction, and endTransaction in finally rolls them
                    // back unless setTransactionSuccessful was reached.
                    appDatabase.writableDatabase.use { db ->
                        db.beginTransaction()
                        try {
                            items.forEach { info ->
                                db.insertWithOnConflict(
                                    "app_info", null,
                                    AppDatabase.toContentValues(info),
                                    SQLiteDatabase.CONFLICT_REPLACE
                                )
                            }
                            db.setTransactionSuccessful()
                        } finally { db.endTransaction() }
                    }
                }

                // The version is saved even when no items were found, but an empty table still
                // triggers a rebuild on the next call.
                prefs.edit().putInt("data_version", 3).apply()
            }
        }

        refreshData()
    } catch (e: Exception) { Log.e("AppStarter", "initData failed", e) }

    // 检测支付宝是否安装，决定是否可见 + 加载服务列表
    try {
        val alipayInstalled = try {
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0); true
        } catch (_: PackageManager.NameNotFoundException) { false }
        layoutSearch.visibility = if (alipayInstalled) View.VISIBLE else View.GONE
        if (alipayInstalled) {
            val defaults = ServiceRegistry.services
            // services keeps the full registry list, while the adapter only gets the services
            // whose icon loaded.
            services = defaults
            val loaded = defaults.mapNotNull { service ->
                try { ServiceItem(service.name, service.url, "", loadServiceIcon(service.logoKey)) }
                catch (e: Exception) { Log.w("AppStarter", "Failed to load service icon: ${service.name}", e); null }
            }
            serviceAdapter.items = loaded
            serviceAdapter.notifyDataSetChanged()
        }
    } catch (e: Exception) { Log.e("AppStarter", "loadServices failed", e) }

    // adReady is set last, after the service section has been settled.
    adReady = true
}
