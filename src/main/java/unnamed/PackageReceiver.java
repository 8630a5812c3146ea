/*
 * Package added, removed and replaced broadcasts: the main screen that registered the receiver
 * syncs its app table and reloads its lists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.jalverio.appstarter.ui.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PackageReceiver extends BroadcastReceiver {
    public final int which;

    public PackageReceiver(int which) {
        this.which = which;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity activity = (MainActivity) context;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.syncAppChanges(continuation));
    }
}
