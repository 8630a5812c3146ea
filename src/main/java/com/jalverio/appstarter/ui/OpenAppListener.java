/*
 * Callback that, for each chosen app entry, launches MainActivity's openApp coroutine in the
 * activity's lifecycle scope, passing along the entry.
 */
package com.jalverio.appstarter.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AppItem;
import unnamed.ResultCallback;

public final class OpenAppListener implements ResultCallback {
    public final MainActivity activity;

    public OpenAppListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(AppItem entry) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> activity.openApp(entry, continuation));
    }
}
