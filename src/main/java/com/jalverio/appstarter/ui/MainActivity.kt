/*
 * Keeps a launcher's app list and recommendations in step with the SQLite table app_info and with
 * the installed packages. syncAppChanges reconciles the table with the package manager,
 * refreshData reloads allApps and builds at most eight recommendedApps, and openApp records a
 * launch, starts the app and then resets the query and reloads. dbHelper and defaultPackages are
 * lateinit, so both must be assigned before any of these suspend functions run. Database and
 * package manager work runs on Dispatchers.IO, and the list fields are assigned from inside those
 * blocks.
 */
package com.jalverio.appstarter.ui

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AppAdder
import unnamed.AppDatabaseHelper
import unnamed.AppItem
import unnamed.AppRecord

/**
 * 应用主界面 - 快速启动器
 */
class MainActivity : Activity() {
    /** 按名称排序的全部应用 */
    private var allApps: List<AppRecord> = emptyList()

    /** 推荐应用列表 */
    private var recommendedApps: List<AppRecord> = emptyList()

    /** 推荐不足时用于补充的包名列表 */
    private lateinit var defaultPackages: List<String>

    /** 当前搜索查询字符串 */
    private var query = ""

    /** 应用数据库管理器 */
    private lateinit var dbHelper: AppDatabaseHelper

    /**
     * 恢复时执行的异步任务，同步应用变更
     */
    private suspend fun onResumeTask() {
        syncAppChanges()
    }

    /**
     * 启动选中的应用
     * @param appInfo 要启动的应用信息
     */
    suspend fun openApp(appInfo: AppItem) {
        // 更新启动次数和时间
        withContext(Dispatchers.IO) {
            dbHelper.writableDatabase.use { db ->
                val sql = """
                    UPDATE app_info 
                    SET use_count = use_count + 1, 
                        last_used_time = ? 
                    WHERE package_name = ?
                """.trimIndent()
                // last_used_time is stored as epoch milliseconds passed as text, and use_count
                // grows by one; a package with no row in app_info updates nothing.
                db.execSQL(sql, arrayOf(System.currentTimeMillis().toString(), appInfo.packageName))
            }
        }

        // 启动目标应用
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, so
            // nothing starts and no error is raised.
            val intent = packageManager.getLaunchIntentForPackage(appInfo.packageName)
            intent?.apply {
                // The flag starts the target in its own task rather than this activity's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        } catch (e: Exception) {
            // 忽略启动错误
        }

        // 延迟后重置界面
        delay(500)
        // Data is reloaded before updateAppList so the redrawn list already reflects the use_count
        // and time just written.
        query = ""
        updateInputDisplay()
        refreshData()
        updateAppList()
    }

    /**
     * 执行搜索过滤
     */
    private suspend fun handleFiltering() {
        delay(200) // 添加200ms延迟
        filterApps()
    }

    /**
     * 刷新应用数据，获取最新的应用列表和推荐列表
     */
    private suspend fun refreshData() {
        withContext(Dispatchers.IO) {
            // 获取按名称排序的全部应用
            allApps = dbHelper.queryApps(
                "SELECT * FROM app_info ORDER BY app_name COLLATE NOCASE",
                null
            )

            // 获取最近使用的应用（有使用记录的）
            val recentlyUsed = dbHelper.queryApps(
                """
                SELECT * FROM app_info 
                WHERE use_count > 0 
                ORDER BY last_used_time DESC 
                LIMIT ?
            """.trimIndent(),
                arrayOf("8")
            )

            // 获取使用次数最多的应用（有使用记录的）
            val mostUsed = dbHelper.queryApps(
                """
                SELECT * FROM app_info 
                WHERE use_count > 0 
                ORDER BY use_count DESC 
                LIMIT ?
            """.trimIndent(),
                arrayOf("8")
            )

            // 合并去重：先添加最近使用的，然后补充最常使用的
            val tempList = mutableListOf<AppRecord>()
            // Recent apps come first; with 5 recent apps and 8 most-used, 2 of which are also
            // recent, the loop adds the first 3 new ones and stops at 8.
            tempList.addAll(recentlyUsed)
            val addedPackages = tempList.map { it.packageName }.toMutableSet()

            // 补充最常使用的非重复应用
            for (app in mostUsed) {
                // The size is checked before each add, so the merged list never exceeds eight
                // entries.
                if (tempList.size >= 8) break
                if (app.packageName !in addedPackages) {
                    tempList.add(app)
                    addedPackages.add(app.packageName)
                }
            }

            // 更新推荐应用列表
            recommendedApps = tempList
            // 如果推荐应用少于8个，从推荐列表中选择
            if (recommendedApps.size < 8) {
                // Taken from the merged list only, so a default package already recommended is not
                // added a second time.
                val existingPackages =
                    recommendedApps.map { it.packageName }.toSet()
                val result = mutableListOf<AppRecord>()

                // 先添加原有的推荐应用
                result.addAll(recommendedApps)

                // 从推荐列表中添加剩余的应用，直到达到8个
                for (packageName in defaultPackages) {
                    if (result.size >= 8) break
                    if (packageName !in existingPackages) {
                        // A default package with no row in allApps is skipped, so the result can
                        // still hold fewer than eight apps.
                        val app = allApps.find { it.packageName == packageName }
                        if (app != null) {
                            result.add(app)
                        }
                    }
                }

                recommendedApps = result
            }
        }
    }


    /**
     * 同步系统应用变更到数据库
     */
    private suspend fun syncAppChanges() {
        withContext(Dispatchers.IO) {
            // Holds every package name currently stored, used both to find new installs and to
            // check each stored row for removal.
            val packageNames = mutableSetOf<String>()
            dbHelper.readableDatabase.use { db ->
                db.rawQuery("SELECT package_name FROM app_info", null).use {
                    while (it.moveToNext()) {
                        packageNames.add(it.getString(0))
                    }
                }
            }

            val appAdder = AppAdder(this@MainActivity, 5)
            val packageManager = packageManager
            // Flags of 0 list every installed application, including those without a launcher
            // entry.
            val installedApps = packageManager.getInstalledApplications(0)

            // 处理新安装的应用
            for (appInfo in installedApps) {
                val packageName = appInfo.packageName
                if (packageName !in packageNames) {
                    // Only packages with a launch intent are handed to appAdder; the others never
                    // enter the table.
                    val appName = packageManager.getLaunchIntentForPackage(packageName)
                    if (appName != null) {
                        appAdder.add(packageName)
                    }
                }
            }

            // 处理已卸载的应用
            for (packageName in packageNames) {
                try {
                    // Any exception from this lookup, such as NameNotFoundException for a removed
                    // package, deletes that package's row.
                    packageManager.getPackageInfo(packageName, 0)
                } catch (e: Exception) {
                    // 应用已卸载，从数据库中删除
                    dbHelper.deleteApp(packageName)
                }
            }
        }
    }
}
