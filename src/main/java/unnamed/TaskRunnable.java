/*
 * Background start-up task, run on its own thread once the privacy agreement is stored: it
 * initializes the analytics SDK and then marks the application as started.
 */
package unnamed;

import com.jalverio.appstarter.App;
import com.umeng.commonsdk.UMConfigure;

public final class TaskRunnable implements Runnable {
    public final int which;
    public final App app;

    public TaskRunnable(int which, App app) {
        this.which = which;
        this.app = app;
    }

    @Override
    public void run() {
        UMConfigure.init(app, "YOUR_UMENG_APPKEY", "dev", UMConfigure.DEVICE_TYPE_PHONE, "");
        app.started.set(true);
    }
}
