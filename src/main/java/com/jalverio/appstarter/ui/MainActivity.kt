/*
 * Keeps a launcher's app list and recommendations in step with the SQLite table app_info and with
 * the installed packages. syncAppsInBackground reconciles the table with the package manager,
 * loadApps reloads apps and builds at most eight recommendedApps, and openApp records a
 * launch, starts the app and then resets the query and reloads. dbHelper is
 * lateinit, so it must be assigned before any of these suspend functions run. Database and
 * package manager work runs on Dispatchers.IO, and the list fields are assigned from inside those
 * blocks.
 */
/*
 * Runs a launcher screen with a grid of recommended apps, a service grid, a grid of search results
 * and an on-screen keypad that builds a query one key at a time. Nothing is set up until the
 * privacy dialog has been accepted: onCreate either shows that dialog or calls initViews, which
 * binds the views, adapters, keypad, ad loading and a package-change receiver. Each key press
 * changes searchQuery, refreshes the input display and schedules filterApps. filterApps expands
 * the query into candidate strings for the current keyboard mode and lists every app whose initials
 * contain one of them. The app_starter_prefs preferences hold the keyboard mode, the privacy flag
 * and the last banner-ad time, and onResume re-reads the mode and rebuilds the keypad when it has
 * changed.
 */
package com.jalverio.appstarter.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverio.appstarter.App
import com.jalverio.appstarter.R
import com.jalverio.appstarter.ui.adapter.KeyType
import com.umeng.union.widget.UMNativeLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.AppAdder
import unnamed.AppComparator
import unnamed.AppDatabase
import unnamed.AppInfo
import unnamed.AppItem
import unnamed.AppListAdapter
import unnamed.BaseActivity
import unnamed.KeyAdapter
import unnamed.KeyItem
import unnamed.KeySpanSizeLookup
import unnamed.LinkSpan
import unnamed.PackageReceiver
import unnamed.PrivacyDialogListener
import unnamed.ServiceListener
import unnamed.ServiceRegistry
import unnamed.SpacingDecoration
import unnamed.ViewClickListener

/**
 * 应用主界面 - 快速启动器
 */
class MainActivity : BaseActivity() {

    internal lateinit var ivHeader: ImageView
    private lateinit var ivSettings: ImageView
    private lateinit var tvInputDisplay: TextView
    private lateinit var layoutRecommend: android.widget.LinearLayout
    private lateinit var rvRecommend: RecyclerView
    internal lateinit var layoutSearch: android.widget.LinearLayout
    private lateinit var rvServices: RecyclerView
    private lateinit var tvEmptyHint: TextView
    private lateinit var rvSearchResults: RecyclerView
    private lateinit var rvKeypad: RecyclerView
    lateinit var nativeAdLayout: UMNativeLayout

    private lateinit var recommendAdapter: AppListAdapter
    private lateinit var searchAdapter: AppListAdapter
    internal lateinit var serviceAdapter: AppListAdapter
    private lateinit var packageReceiver: PackageReceiver
    private lateinit var adLoader: AdLoader

    /**
     * Full app list that filterApps scans; it starts empty, so a search made before any data is
     * loaded matches nothing.
     */
    private var apps: List<AppInfo> = emptyList()
    /** 推荐应用列表 */
    internal var recommendedApps: List<AppInfo> = apps
    /**
     * Keys typed so far, exactly as entered: uppercase letters in QWERTY mode, digits 2 to 9 in T9
     * mode. Empty means the recommendation view is shown.
     */
    private var searchQuery = ""

    /**
     * True unless the keyboard_mode preference is exactly "t9". It decides both the keypad layout
     * and how filterApps expands the query.
     */
    private var qwertyMode = true
    internal var adReady = false
    /**
     * Holds the most recent search coroutine; scheduleSearch checks isInitialized before
     * cancelling it, because the first key press has no earlier job.
     */
    private lateinit var searchJob: Job

    // 热门应用包名
    val popularPackages = listOf(
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.ss.android.ugc.aweme",
        "com.smile.gifmaker",
        "com.taobao.taobao",
        "com.xunmeng.pinduoduo",
        "com.jingdong.app.mall",
        "com.eg.android.AlipayGphone",
        "com.autonavi.minimap",
        "com.sankuai.meituan",
        "com.ss.android.article.news",
        "com.tencent.qqlive",
        "com.qiyi.video",
        "com.xingin.xhs",
        "com.baidu.searchbox",
        "com.sohu.inputmethod.sogou",
        "com.bytedance.sjtu",
        "com.tencent.qqmusic",
        "com.MobileTicket",
        "com.sina.weibo"
    )

    internal var services: List<ServiceRegistry.Service> = emptyList()

    // 键盘按键点击监听器，所有键盘布局共用
    private val keyClickListener = KeyClickListener()

    /** 应用数据库管理器 */
    internal lateinit var dbHelper: AppDatabase

    // T9 键盘按键与字母映射
    private val t9LetterMap = mapOf(
        '2' to "ABC", '3' to "DEF", '4' to "GHI", '5' to "JKL",
        '6' to "MNO", '7' to "PQRS", '8' to "TUV", '9' to "WXYZ"
    )

    // Qwerty 键盘映射：字母到对应数字，支持字母搜索和数字搜索
    private val qwertyToDigitMap = mapOf(
        'Q' to '1', 'W' to '2', 'E' to '3', 'R' to '4', 'T' to '5',
        'Y' to '6', 'U' to '7', 'I' to '8', 'O' to '9', 'P' to '0'
    )

    /**
     * Loads apps on the IO dispatcher, then updates the lists back on the caller's dispatcher,
     * where touching adapters and views is allowed. Exceptions are logged and not rethrown.
     */
    internal suspend fun refreshData() {
        try {
            withContext(Dispatchers.IO) {
                loadApps()
            }
            updateRecommendList()
            // Re-runs an active search so its results reflect the reloaded app list.
            if (searchQuery.isNotEmpty()) {
                filterApps()
            }
        } catch (e: Exception) {
            Log.e("AppStarter", "refreshData failed", e)
        }
    }

    private fun filterApps() {
        // With no query there is nothing to match, so the recommendation view comes back instead
        // of an empty result grid.
        if (searchQuery.isEmpty()) {
            showRecommendView()
            return
        }

        // 生成输入对应的所有可能组合
        val variants = if (qwertyMode) {
            // Qwerty 键盘：生成字母和数字的所有组合
            var combos = listOf("")
            // Each uppercase letter becomes itself, plus its digit if it is on the top row. For
            // example, "QA" gives the options Q/1 and A.
            for (ch in searchQuery.uppercase()) {
                val options = mutableListOf(ch.toString())
                // 添加数字选项（如果有对应的数字）
                qwertyToDigitMap[ch]?.let { digit ->
                    options.add(digit.toString())
                }

                // Every existing prefix is extended by every option, so n top-row letters give 2^n
                // variants. "QA" yields "QA" and "1A"; "QW" yields "QW", "Q2", "1W" and "12".
                val newCombos = mutableListOf<String>()
                for (c in combos) {
                    for (opt in options) {
                        newCombos.add(c + opt)
                    }
                }
                combos = newCombos
            }
            combos
        } else {
            // T9 键盘：按数字对应的字母逐位组合，无对应字母的字符跳过
            var combos = listOf("")
            val queryChars = searchQuery
            // Each mapped digit multiplies the combinations by its letter count. "23" gives 3×3 =
            // 9 variants, "AD" through "CF"; "77" gives 4×4 = 16. Characters with no letters leave
            // the list unchanged.
            for (i in queryChars.indices) {
                val c = queryChars[i]
                val letters = t9LetterMap[c]
                if (letters != null) {
                    val newCombos = mutableListOf<String>()
                    for (prefix in combos) {
                        for (letterIdx in letters.indices) {
                            newCombos.add(prefix + letters[letterIdx])
                        }
                    }
                    combos = newCombos
                }
            }
            if (combos.isEmpty()) return
            combos
        }

        val matched: MutableList<AppInfo> = ArrayList()
        for (app in apps) {
            // Apps with an empty label are never listed.
            if (app.label.isEmpty() || variants.isEmpty()) continue

            // 匹配所有生成的组合
            for (variant in variants) {
                // 仅保留拼音首字母包含当前variant的结果
                if (app.pinyin.contains(variant)) {
                    matched.add(app)
                    // Stopping at the first hit keeps each app in the results once, even when
                    // several variants match it.
                    break // 匹配一个variant即可跳出内层循环
                }
            }
        }

        // Ordering comes from AppComparator built with 2, and the results become plain items with
        // no fourth value.
        val sorted = matched.sortedWith(AppComparator(2))
        searchAdapter.items = sorted.map { AppItem(it.pkg, it.icon, it.label, null) }
        searchAdapter.notifyDataSetChanged()

        // Swaps the recommendation area for the result grid. showRecommendView does the reverse.
        layoutRecommend.visibility = View.GONE
        rvSearchResults.visibility = View.VISIBLE
    }

    private fun showRecommendView() {
        rvSearchResults.visibility = View.GONE
        layoutRecommend.visibility = View.VISIBLE
    }

    private fun updateInputDisplay() {
        if (searchQuery.isEmpty()) {
            tvInputDisplay.visibility = View.GONE
            return
        }
        tvInputDisplay.visibility = View.VISIBLE
        tvInputDisplay.text = searchQuery
    }

    internal fun updateRecommendList() {
        // Rebuilds the whole adapter list from recommendedApps on every call, so
        // notifyDataSetChanged is needed instead of item-level updates.
        recommendAdapter.items = recommendedApps.map { AppItem(it.pkg, it.icon, it.label, null) }
        recommendAdapter.notifyDataSetChanged()
        // The empty hint is tied to the recommended list only, not to search results.
        tvEmptyHint.visibility = if (recommendedApps.isEmpty()) View.VISIBLE else View.GONE
    }

    fun initViews() {
        nativeAdLayout = findViewById(R.id.bannerAdLayout)
        ivHeader = findViewById(R.id.ivHeader)
        val tvHeaderTitle: TextView = findViewById(R.id.tvHeaderTitle)
        val btnAdBlock: TextView = findViewById(R.id.btnAdBlock)
        btnAdBlock.setOnClickListener(ViewClickListener(this, 0))
        ivSettings = findViewById(R.id.ivSettings)
        val layoutInputDisplay: android.widget.FrameLayout = findViewById(R.id.layoutInputDisplay)
        tvInputDisplay = findViewById(R.id.tvInputDisplay)
        layoutRecommend = findViewById(R.id.layoutRecommend)
        rvRecommend = findViewById(R.id.rvRecommend)
        layoutSearch = findViewById(R.id.layoutSearch)
        rvServices = findViewById(R.id.rvServices)
        tvEmptyHint = findViewById(R.id.tvEmptyHint)
        rvSearchResults = findViewById(R.id.rvSearchResults)
        rvKeypad = findViewById(R.id.rvKeypad)

        ivSettings.setOnClickListener(ViewClickListener(this, 1))

        val prefs = getSharedPreferences("app_starter_prefs", MODE_PRIVATE)
        // A missing preference counts as QWERTY; only the exact value "t9" selects the numeric
        // pad.
        qwertyMode = prefs.getString("keyboard_mode", "qwerty") != "t9"

        // 加载Banner广告
        maybeLoadBannerAd()

        // 应用列表点击监听器（推荐列表和搜索结果共用）
        val appClickListener = OpenAppListener(this)
        // 推荐列表和服务列表共用的间距
        val itemSpacing = SpacingDecoration(4, 6)

        // 初始化推荐适配器
        recommendAdapter = AppListAdapter(appClickListener, 48)
        rvRecommend.layoutManager = GridLayoutManager(this, 4)
        rvRecommend.adapter = recommendAdapter
        rvRecommend.addItemDecoration(itemSpacing)

        // 初始化搜索结果适配器
        searchAdapter = AppListAdapter(appClickListener, 56)
        rvSearchResults.layoutManager = GridLayoutManager(this, 4)
        rvSearchResults.adapter = searchAdapter
        rvSearchResults.addItemDecoration(SpacingDecoration(4, 8))

        // 初始化服务适配器
        val serviceClickListener = ServiceListener(this)
        serviceAdapter = AppListAdapter(serviceClickListener, 48)
        rvServices.layoutManager = GridLayoutManager(this, 4)
        rvServices.adapter = serviceAdapter
        rvServices.addItemDecoration(itemSpacing)

        // Runs after keyClickListener is set, because the keypad adapter receives that listener.
        setupKeypad()

        // 初始化广告加载器
        adLoader = AdLoader.create(this)

        dbHelper = AppDatabase.open(this)
        // 异步加载数据（IO 线程）
        val fallbackJob = lifecycleScope.launch(Dispatchers.IO) { buildFallbackRecommendations() }
        // 在主线程执行; the table's lists load after the quick fallback, so they are never replaced
        // by it.
        lifecycleScope.launch { fallbackJob.join(); loadServices() }

        // Listens for app installs, removals and replacements so the lists can follow changes on
        // the device.
        packageReceiver = PackageReceiver(0)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            // Package broadcasts carry package: URIs, so the filter only matches them once this
            // scheme is declared.
            addDataScheme("package")
        }
        // From TIRAMISU on, the receiver is registered with the not-exported flag, so only system
        // or same-app broadcasts reach it. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(packageReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(packageReceiver, filter)
        }
    }

    private fun setupKeypad() {
        // Clearing old views and every item decoration first lets this run again on a mode switch
        // without spacing piling up from earlier calls.
        rvKeypad.removeAllViews()
        while (rvKeypad.itemDecorationCount > 0) rvKeypad.removeItemDecorationAt(0)

        if (qwertyMode) {
            val keys = listOf(
                // 第一行: Q W E R T Y U I O P，附带对应数字
                KeyItem("Q", "1", KeyType.LETTER, "Q"), KeyItem("W", "2", KeyType.LETTER, "W"),
                KeyItem("E", "3", KeyType.LETTER, "E"), KeyItem("R", "4", KeyType.LETTER, "R"),
                KeyItem("T", "5", KeyType.LETTER, "T"), KeyItem("Y", "6", KeyType.LETTER, "Y"),
                KeyItem("U", "7", KeyType.LETTER, "U"), KeyItem("I", "8", KeyType.LETTER, "I"),
                KeyItem("O", "9", KeyType.LETTER, "O"), KeyItem("P", "0", KeyType.LETTER, "P"),
                // 占位
                KeyItem("", "", KeyType.SPACER, ""),
                // 第二行: A S D F G H J K L
                KeyItem("A", "", KeyType.LETTER, "A"), KeyItem("S", "", KeyType.LETTER, "S"),
                KeyItem("D", "", KeyType.LETTER, "D"), KeyItem("F", "", KeyType.LETTER, "F"),
                KeyItem("G", "", KeyType.LETTER, "G"), KeyItem("H", "", KeyType.LETTER, "H"),
                KeyItem("J", "", KeyType.LETTER, "J"), KeyItem("K", "", KeyType.LETTER, "K"),
                KeyItem("L", "", KeyType.LETTER, "L"),
                // 占位
                KeyItem("", "", KeyType.SPACER, ""),
                // 第三行: Z X C V B N M
                KeyItem("Z", "", KeyType.LETTER, "Z"), KeyItem("X", "", KeyType.LETTER, "X"),
                KeyItem("C", "", KeyType.LETTER, "C"), KeyItem("V", "", KeyType.LETTER, "V"),
                KeyItem("B", "", KeyType.LETTER, "B"), KeyItem("N", "", KeyType.LETTER, "N"),
                KeyItem("M", "", KeyType.LETTER, "M"),
                // 占位
                KeyItem("", "", KeyType.SPACER, ""),
                // 删除和清空
                KeyItem("⌫", "", KeyType.DELETE, ""), KeyItem("清空", "", KeyType.CLEAR, "")
            )

            // Ten columns fit the ten top-row keys. KeySpanSizeLookup, with mode 0, sets how wide
            // the spacers and the later keys are.
            val layoutManager = GridLayoutManager(this, 10) // 10列
            layoutManager.spanSizeLookup = KeySpanSizeLookup(keys, 0)
            rvKeypad.layoutManager = layoutManager
            rvKeypad.adapter = KeyAdapter(keys, keyClickListener)
            rvKeypad.addItemDecoration(SpacingDecoration(10, 3))
        } else {
            val keys = listOf(
                KeyItem("2", "ABC", KeyType.NUMBER, "2"), KeyItem("3", "DEF", KeyType.NUMBER, "3"),
                KeyItem("4", "GHI", KeyType.NUMBER, "4"), KeyItem("5", "JKL", KeyType.NUMBER, "5"),
                KeyItem("6", "MNO", KeyType.NUMBER, "6"), KeyItem("7", "PQRS", KeyType.NUMBER, "7"),
                KeyItem("8", "TUV", KeyType.NUMBER, "8"), KeyItem("9", "WXYZ", KeyType.NUMBER, "9"),
                KeyItem("⌫", "", KeyType.DELETE, ""), KeyItem("清空", "", KeyType.CLEAR, "")
            )

            // Three columns hold the eight digit keys plus delete and clear, with spans given by
            // KeySpanSizeLookup in mode 1.
            val layoutManager = GridLayoutManager(this, 3)
            layoutManager.spanSizeLookup = KeySpanSizeLookup(keys, 1)
            rvKeypad.layoutManager = layoutManager
            rvKeypad.adapter = KeyAdapter(keys, keyClickListener)
            rvKeypad.addItemDecoration(SpacingDecoration(3, 6))
        }
    }

    /**
     * Shared by both keypad layouts; it turns key presses into edits of searchQuery.
     */
    inner class KeyClickListener : KeyAdapter.OnKeyClickListener {
        override fun onKeyClick(key: KeyItem) {
            when (key.type) {
                KeyType.LETTER, KeyType.NUMBER -> {
                    // Appends the key's main text, for example "Q" or "7", so searchQuery only
                    // ever holds characters that filterApps knows how to expand.
                    searchQuery += key.main
                    updateInputDisplay()
                    scheduleSearch()
                }
                KeyType.DELETE -> {
                    // Delete on an empty query does nothing and schedules no search.
                    if (searchQuery.isNotEmpty()) {
                        searchQuery = searchQuery.dropLast(1)
                        updateInputDisplay()
                        scheduleSearch()
                    }
                }
                KeyType.CLEAR -> {
                    // Clear skips the search entirely and shows the recommendations at once.
                    searchQuery = ""
                    updateInputDisplay()
                    showRecommendView()
                }
                else -> {}
            }
        }
    }

    /**
     * 取消上一次的搜索任务并重新发起搜索
     */
    private fun scheduleSearch() {
        if (::searchJob.isInitialized) searchJob.cancel()
        // lifecycleScope runs on the main thread, which filterApps needs because it updates the
        // adapter and the view visibility.
        searchJob = lifecycleScope.launch {
            handleFiltering()
        }
    }

    /**
     * 每10分钟最多加载一次Banner广告
     */
    private fun maybeLoadBannerAd() {
        val app = application as App
        // No banner is requested until the application's started flag is set.
        if (!app.started.get()) return
        val prefs = getSharedPreferences("app_starter_prefs", MODE_PRIVATE)
        // With no stored time the default is zero, so the first call always passes the interval
        // check.
        val lastTime = prefs.getLong("last_banner_ad_time", 0L)
        val now = System.currentTimeMillis()
        // The interval is 10 × 60 × 1000 = 600,000 ms. A last time of 1,000,000 and now 1,500,000
        // gives a gap of 500,000, so the call returns.
        if (now - lastTime < 10 * 60 * 1000) return
        // The time is saved before the load starts, so the next ten minutes are blocked whether or
        // not this load succeeds.
        prefs.edit().putLong("last_banner_ad_time", now).apply()
        Log.d("AppStarter", "loadBannerAd")
        // 在 IO 线程加载广告
        lifecycleScope.launch(Dispatchers.IO) {
            requestBannerAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val prefs = getSharedPreferences("app_starter_prefs", MODE_PRIVATE)
        val privacyAgreed = prefs.getBoolean("privacy_agreed", false)

        // Views, adapters and the receiver are only set up after consent, so a first launch shows
        // just the dialog.
        if (!privacyAgreed) {
            showPrivacyPermissionDialog()
        } else {
            initViews()
        }
    }

    private fun showPrivacyPermissionDialog() {
        // 加载隐私协议弹窗布局
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_permission, null)
        // 为协议名称设置可点击的 Span
        val tvMessage = dialogView.findViewById<TextView>(R.id.tv_privacy_message)
        val spannable = android.text.SpannableString("我们将通过《用户服务协议》和《隐私政策》，帮助您了解本App为您提供的服务和收集、处理个人信息的方式。\n\n本工具为纯离线本地应用，核心功能不联网、不上传您的操作记录；仅接入【友盟广告SDK】用于展示广告，广告SDK会自主获取设备广告标识符、设备型号、IP用于广告投放；您可随时关闭系统广告标识符停止个性化广告，拒绝广告授权不影响工具基础使用；所有本地记录仅存您本机，卸载即清空。\n\n点击同意，即表示您已阅读并同意本《用户服务协议》和《隐私政策》。")
        // Each agreement name appears twice in the message, so every call here attaches two link
        // spans.
        applyClickableSpan(spannable, "《用户服务协议》", "user_service_protocol")
        applyClickableSpan(spannable, "《隐私政策》", "privacy_policy")
        tvMessage.text = spannable
        // Without LinkMovementMethod the text view would not pass taps on to the link spans.
        tvMessage.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false) // 不可取消
            .setPositiveButton("同意", PrivacyDialogListener(this, 0))
            .setNegativeButton("不同意", PrivacyDialogListener(this, 1))
            .show()
    }

    /**
     * 为文本中每处出现的 spanText 设置协议链接 Span
     */
    private fun applyClickableSpan(
        spannable: android.text.SpannableString,
        spanText: String,
        htmlFileName: String
    ) {
        val text = spannable.toString()
        // Searches a plain-string copy and resumes after each match's end. Overlapping matches are
        // not linked, and a missing name adds no span.
        var startIndex = text.indexOf(spanText)
        while (startIndex >= 0) {
            val endIndex = startIndex + spanText.length
            spannable.setSpan(
                LinkSpan(this, htmlFileName),
                startIndex, endIndex,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = text.indexOf(spanText, endIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors are swallowed, which covers the case where initViews never ran because consent
        // was not given, so packageReceiver was never set or registered.
        try {
            unregisterReceiver(packageReceiver)
        } catch (_: Exception) {}
    }

    /**
     * Syncs the app data on the IO dispatcher, then reloads the lists with refreshData. Failures
     * are only logged.
     */
    suspend fun syncAppChanges() {
        try {
            withContext(Dispatchers.IO) {
                syncAppsInBackground()
            }
            refreshData()
        } catch (e: Exception) {
            Log.e("AppStarter", "syncAppChanges failed", e)
        }
    }

    override fun onResume() {
        super.onResume()
        val prefs = getSharedPreferences("app_starter_prefs", MODE_PRIVATE)
        // Re-read on every resume because the stored keyboard mode may have changed while the
        // screen was paused.
        val useQwerty = prefs.getString("keyboard_mode", "qwerty") != "t9"
        if (useQwerty != qwertyMode) {
            qwertyMode = useQwerty
            // The old query is dropped because its characters only make sense in the previous
            // mode, for example QWERTY letters typed into the T9 pad.
            searchQuery = ""
            updateInputDisplay()
            showRecommendView()
            setupKeypad()
        }
        // Both the resume refresh and the banner check only run when adReady is true.
        if (adReady) {
            lifecycleScope.launch {
                refreshOnResume()
            }
        }

        if (adReady) {
            maybeLoadBannerAd() // 间隔10分钟才会加载广告
        }
    }

    /**
     * 恢复时执行的异步任务，同步应用变更
     */
    private suspend fun refreshOnResume() {
        syncAppChanges()
    }

    /**
     * 启动选中的应用
     * @param appItem 要启动的应用信息
     */
    suspend fun openApp(appItem: AppItem) {
        // 更新启动次数和时间
        withContext(Dispatchers.IO) {
            dbHelper.writableDatabase.let { db ->
                val sql = """
                    UPDATE app_info 
                    SET use_count = use_count + 1, 
                        last_used_time = ? 
                    WHERE package_name = ?
                """.trimIndent()
                // last_used_time is stored as epoch milliseconds passed as text, and use_count
                // grows by one; a package with no row in app_info updates nothing.
                db.execSQL(sql, arrayOf(System.currentTimeMillis().toString(), appItem.packageName))
            }
        }

        // 启动目标应用
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, so
            // nothing starts and no error is raised.
            val intent = packageManager.getLaunchIntentForPackage(appItem.packageName)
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
        // Data is reloaded before filterApps so the redrawn list already reflects the use_count
        // and time just written.
        searchQuery = ""
        updateInputDisplay()
        refreshData()
        filterApps()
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
    private suspend fun loadApps() {
        withContext(Dispatchers.IO) {
            // 获取按名称排序的全部应用
            apps = dbHelper.queryApps(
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
            val tempList = mutableListOf<AppInfo>()
            // Recent apps come first; with 5 recent apps and 8 most-used, 2 of which are also
            // recent, the loop adds the first 3 new ones and stops at 8.
            tempList.addAll(recentlyUsed)
            val addedPackages = tempList.map { it.pkg }.toMutableSet()

            // 补充最常使用的非重复应用
            for (app in mostUsed) {
                // The size is checked before each add, so the merged list never exceeds eight
                // entries.
                if (tempList.size >= 8) break
                if (app.pkg !in addedPackages) {
                    tempList.add(app)
                    addedPackages.add(app.pkg)
                }
            }

            // 更新推荐应用列表
            recommendedApps = tempList
            // 如果推荐应用少于8个，从推荐列表中选择
            if (recommendedApps.size < 8) {
                // Taken from the merged list only, so a default package already recommended is not
                // added a second time.
                val existingPackages =
                    recommendedApps.map { it.pkg }.toSet()
                val result = mutableListOf<AppInfo>()

                // 先添加原有的推荐应用
                result.addAll(recommendedApps)

                // 从推荐列表中添加剩余的应用，直到达到8个
                for (packageName in popularPackages) {
                    if (result.size >= 8) break
                    if (packageName !in existingPackages) {
                        // A default package with no row in apps is skipped, so the result can
                        // still hold fewer than eight apps.
                        val app = apps.find { it.pkg == packageName }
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
    private suspend fun syncAppsInBackground() {
        withContext(Dispatchers.IO) {
            // Holds every package name currently stored, used both to find new installs and to
            // check each stored row for removal.
            val packageNames = mutableSetOf<String>()
            dbHelper.readableDatabase.let { db ->
                db.rawQuery("SELECT package_name FROM app_info", null).use {
                    while (it.moveToNext()) {
                        packageNames.add(it.getString(0))
                    }
                }
            }

            val appAdder = AppAdder(this@MainActivity, 5)
            // Flags of 0 list every installed application, including those without a launcher
            // entry.
            val installedApps = packageManager.getInstalledApplications(0)

            // 处理新安装的应用
            for (appInfo in installedApps) {
                val packageName = appInfo.packageName
                if (packageName !in packageNames) {
                    // Only packages with a launch intent are handed to appAdder; the others never
                    // enter the table.
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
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
