/*
 * Runs once when the process starts. It turns off the analytics SDK's logging, pre-initializes
 * that SDK and the ad SDK with this application, and then starts a background task on a new thread
 * only when the stored privacy flag is set.
 */
package com.jalverio.appstarter;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.union.UMUnionSdk;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.TaskRunnable;

public final class App extends Application {
    public final AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public final void onCreate() {
        super.onCreate();
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "dev");
        UMUnionSdk.init(this);
        // The flag defaults to false when absent, so a first launch waits for the privacy dialog,
        // whose agree button starts the task.
        if (getSharedPreferences("app_starter_prefs", MODE_PRIVATE).getBoolean("privacy_agreed", false)) {
            new Thread(new TaskRunnable(0, this)).start();
        }
    }
}
