/*
 * The launcher's SQLite database, one shared helper per process. Table app_info holds one row per
 * launchable package; the time and count columns are INTEGER, so values bound as text still sort
 * as numbers.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one SQLiteOpenHelper per process for app_starter.db, made on the first open and reused
 * after. Rows of app_info go in through toContentValues and come back from queryApps, so both must
 * use the same seven column names. The icon is never stored, so every AppInfo read back has a null
 * icon.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;

    private AppDatabase(Context context) {
        super(context, "app_starter.db", null, 1);
    }

    /**
     * Synchronized so that two threads opening at once cannot make two helpers; it keeps the
     * application context, not the caller's.
     */
    public static synchronized AppDatabase open(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_name is the primary key, so adding a package again with CONFLICT_REPLACE, as
        // AppAdder does, replaces its row.
        db.execSQL("CREATE TABLE app_info (package_name TEXT PRIMARY KEY, app_name TEXT, pinyin TEXT, "
                + "install_time INTEGER, use_count INTEGER DEFAULT 0, last_used_time INTEGER DEFAULT 0, "
                + "is_system INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static ContentValues toContentValues(AppInfo info) {
        ContentValues values = new ContentValues();
        values.put("package_name", info.getPkg());
        values.put("app_name", info.getLabel());
        values.put("pinyin", info.getPinyin());
        values.put("install_time", info.getInstallTime());
        values.put("use_count", info.getUseCount());
        values.put("last_used_time", info.getLastUsedTime());
        // The flag is stored as 1 or 0, and queryApps reads any non-zero value as true.
        values.put("is_system", info.isSystem() ? 1 : 0);
        return values;
    }

    public List<AppInfo> queryApps(String sql, String[] args) {
        List<AppInfo> apps = new ArrayList<>();
        // The query must return all seven columns by these names, or getColumnIndexOrThrow throws.
        // The cursor closes even on error, and no matching rows give an empty list.
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                apps.add(new AppInfo(
                        c.getString(c.getColumnIndexOrThrow("package_name")),
                        c.getString(c.getColumnIndexOrThrow("app_name")),
                        c.getString(c.getColumnIndexOrThrow("pinyin")),
                        null,
                        c.getLong(c.getColumnIndexOrThrow("install_time")),
                        c.getInt(c.getColumnIndexOrThrow("use_count")),
                        c.getLong(c.getColumnIndexOrThrow("last_used_time")),
                        c.getInt(c.getColumnIndexOrThrow("is_system")) != 0));
            }
        }
        return apps;
    }

    public void deleteApp(String packageName) {
        getWritableDatabase().delete("app_info", "package_name = ?", new String[]{packageName});
    }
}
