/*
 * Adds one launchable package to app_info: its label, the initials of the label, now as its
 * install time and whether it is a system app. A package that is gone by then is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class AppAdder {
    public final Context context;
    public final int id;

    public AppAdder(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public void add(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            String label = pm.getApplicationLabel(ai).toString();
            AppInfo info = new AppInfo(packageName, label, PinyinInitialsUtil.getPinyinInitials(label), null,
                    System.currentTimeMillis(), 0, 0L, (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            AppDatabase.open(context).getWritableDatabase().insertWithOnConflict("app_info", null,
                    AppDatabase.toContentValues(info), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log.w("AppStarter", "add app failed: " + packageName, e);
        }
    }
}
