/*
 * Test support: the Robolectric device's installed apps, waiting for the app's coroutines, and the
 * shared state that outlives one test (the database helper and the SDK stand-ins).
 */
package com.jalverio.appstarter;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.PinyinInitialsUtil;

public final class Device {
    private Device() {}

    /** Installs a launchable app with the given label. */
    public static void install(String pkg, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        pm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    public static void uninstall(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.removePackage(pkg);
    }

    /**
     * Runs the main looper, a tenth of a second at a time, until it and the coroutine workers have
     * been quiet for a second of its clock.
     */
    public static void settle() {
        quiet(true);
    }

    private static void quiet(boolean looper) {
        for (int i = 0, quiet = 0; i < 600 && quiet < 10; i++) {
            if (looper) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A coroutine worker is idle only while it is parked in the scheduler.
            boolean busy = Thread.getAllStackTraces().entrySet().stream().anyMatch(e ->
                    e.getKey().getName().startsWith("DefaultDispatcher") && Arrays.stream(e.getValue()).noneMatch(f ->
                            f.getClassName().endsWith("CoroutineScheduler$Worker") && f.getMethodName().equals("park")));
            quiet = busy || looper && !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /** Forgets the process-wide state of an earlier test. */
    public static void reset() throws Exception {
        quiet(false);
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UMConfigure.initialized = false;
    }

    public static void agree() {
        prefs().edit().putBoolean("privacy_agreed", true).commit();
    }

    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        return controller;
    }

    /** The labels an app grid of the activity shows. */
    public static List<String> labels(MainActivity activity, int gridId) {
        List<? extends AppItem> items = ((AppListAdapter) ((RecyclerView) activity.findViewById(gridId)).getAdapter()).items;
        return items.stream().map(item -> item.label).collect(java.util.stream.Collectors.toList());
    }

    /** Stores a row of app_info as an earlier run left it. */
    public static void storeRow(String pkg, String label, int useCount, long lastUsedTime) throws Exception {
        AppDatabase.open(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("app_info", null,
                AppDatabase.toContentValues(new AppInfo(pkg, label, PinyinInitialsUtil.getPinyinInitials(label),
                        null, 0L, useCount, lastUsedTime, false)));
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_starter_prefs", 0);
    }
}
