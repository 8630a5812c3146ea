/*
 * Robolectric tests of the main screen's app lists and the app_info table behind them. With
 * consent stored and three apps installed, they check the recommendations and the empty hint. They
 * check when the table is rebuilt from the installed apps, keyed on data_version and on an empty
 * table. They also cover launching an app from the grid, which raises its count and moves it
 * first, and install and removal broadcasts. Pinyin-initial conversion is checked directly.
 */
package com.jalverio.appstarter.ui;

import static com.jalverio.appstarter.Device.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.Device;
import com.jalverio.appstarter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.AppItem;
import unnamed.PinyinInitialsUtil;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.agree();
        Device.install("com.tencent.mm", "微信");
        Device.install("com.qiyi.video", "爱奇艺");
        Device.install("com.android.calculator2", "Calculator");
    }

    /**
     * Reads every app_info row in package order as "package pinyin use_count", so assertions
     * compare plain strings.
     */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = AppDatabase.open(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT package_name, pinyin, use_count FROM app_info ORDER BY package_name", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
        return rows;
    }

    @Test
    public void listsLoadFromInstalledApps() {
        MainActivity activity = Device.launch().get();
        // Calculator is installed but not recommended, while both other apps are.
        assertEquals(Arrays.asList("微信", "爱奇艺"), labels(activity, R.id.rvRecommend));
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmptyHint).getVisibility());
        // The table holds the three installed apps plus the app itself, whose label gives KSQD.
        assertEquals(Arrays.asList("com.android.calculator2 CALCULATOR 0", "com.jalverio.appstarter KSQD 0",
                "com.qiyi.video AQY 0", "com.tencent.mm WX 0"), rows());
        // A load stores data_version 3.
        assertEquals(3, Device.prefs().getInt("data_version", 0));
    }

    @Test
    public void emptyHintWithoutRecommendations() {
        // With both recommended apps removed, the list is empty and the hint shows.
        Device.uninstall("com.tencent.mm");
        Device.uninstall("com.qiyi.video");
        MainActivity activity = Device.launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmptyHint).getVisibility());
    }

    @Test
    public void tableIsRebuiltOnlyForAnOldVersionOrWhenEmpty() throws Exception {
        Device.storeRow("old.app", "Old", 0, 0);
        // With data_version already 3 and a non-empty table, the launch keeps the stored row and
        // does not rescan.
        Device.prefs().edit().putInt("data_version", 3).commit();
        Device.launch();
        assertEquals(Arrays.asList("old.app OLD 0"), rows());

        // An older version, 2, makes the next launch replace the table with the four installed
        // rows.
        Device.prefs().edit().putInt("data_version", 2).commit();
        Device.launch();
        assertEquals(4, rows().size());
        assertTrue(rows().stream().noneMatch(row -> row.startsWith("old.app")));

        // An empty table is refilled even when the version is current.
        AppDatabase.open(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("app_info", null, null);
        Device.launch();
        assertEquals(4, rows().size());
    }

    @Test
    public void recommendationsAreRecentFirstAndCappedAtEight() throws Exception {
        // The fourth argument ranks recommendations: App9, stored with 1009, comes first though
        // its third argument, 1, is the lowest. Only the first eight of the ten rows are shown.
        for (int i = 0; i < 10; i++) Device.storeRow("app." + i, "App" + i, 10 - i, 1000 + i);
        Device.prefs().edit().putInt("data_version", 3).commit();
        MainActivity activity = Device.launch().get();
        assertEquals(Arrays.asList("App9", "App8", "App7", "App6", "App5", "App4", "App3", "App2"),
                labels(activity, R.id.rvRecommend));
    }

    @Test
    public void tapOpensTheAppAndRecommendsItFirst() {
        MainActivity activity = Device.launch().get();
        // The database handle is shared with the other jobs, so the launch record leaves it open.
        SQLiteDatabase shared = AppDatabase.open(activity).getReadableDatabase();
        RecyclerView grid = activity.findViewById(R.id.rvRecommend);
        // Position 1 in the grid is the com.qiyi.video app.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Device.settle();
        // The launch record leaves the shared database handle open.
        assertTrue(shared.isOpen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.qiyi.video", started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launching raises its use_count from 0 to 1, and the grid moves it ahead of the other
        // app.
        assertTrue(rows().contains("com.qiyi.video AQY 1"));
        assertEquals(Arrays.asList("爱奇艺", "微信"), labels(activity, R.id.rvRecommend));
    }

    @Test
    public void tapOnAnUnknownPackageChangesNothing() {
        MainActivity activity = Device.launch().get();
        // An item whose package is not installed starts nothing and leaves every use_count at 0.
        new OpenAppListener(activity).onResult(new AppItem("no.such.app", null, "X", null));
        Device.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(rows().stream().allMatch(row -> row.endsWith(" 0")));
    }

    @Test
    public void listsFollowInstallsAndRemovals() throws Exception {
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity activity = controller.get();
        Device.install("com.taobao.taobao", "淘宝");
        // A device hands the receiver the activity that registered it; Robolectric would hand its base
        // context, so the broadcast is delivered as the device does.
        shadowOf(activity.getApplication()).getRegisteredReceivers().get(0).broadcastReceiver.onReceive(activity,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.taobao.taobao")));
        Device.settle();
        // The added app appears between the two already recommended.
        assertEquals(Arrays.asList("微信", "淘宝", "爱奇艺"), labels(activity, R.id.rvRecommend));

        Device.uninstall("com.tencent.mm");
        SQLiteDatabase shared = AppDatabase.open(activity).getReadableDatabase();
        // The removal is picked up on resume: the app leaves the grid and its row is deleted.
        controller.pause().resume();
        Device.settle();
        assertTrue(shared.isOpen());
        assertEquals(Arrays.asList("淘宝", "爱奇艺"), labels(activity, R.id.rvRecommend));
        assertTrue(rows().stream().noneMatch(row -> row.startsWith("com.tencent.mm")));
    }

    @Test
    public void pinyinInitials() throws Exception {
        // Letters and digits are upper-cased and kept; spaces and punctuation are dropped, so
        // "Ab-12 c" gives AB12C and a blank string gives "".
        assertEquals("WX", PinyinInitialsUtil.getPinyinInitials("微信"));
        assertEquals("AQY", PinyinInitialsUtil.getPinyinInitials("爱奇艺"));
        assertEquals("AB12C", PinyinInitialsUtil.getPinyinInitials("Ab-12 c"));
        assertEquals("QQWX", PinyinInitialsUtil.getPinyinInitials("QQ 微信"));
        assertEquals("", PinyinInitialsUtil.getPinyinInitials("  "));
    }
}
