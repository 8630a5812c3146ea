/*
 * Callback that, for each chosen app entry, launches MainActivity's openApp coroutine in the
 * activity's lifecycle scope, passing along the entry.
 */
package com.jalverio.appstarter.ui;

import unnamed.AppEntry;
import unnamed.ResultCallback;

public final class OpenAppListener implements ResultCallback {
    public final MainActivity activity;

    public OpenAppListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(AppEntry entry) {
        MainActivity mainActivity = this.activity;
        kotlinx.coroutines.a.b(androidx.lifecycle.a.a(mainActivity), null, new MainActivity$openApp$1(mainActivity, entry, null), 3);
    }
}
