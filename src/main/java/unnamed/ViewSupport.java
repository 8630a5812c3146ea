/*
 * View helpers for accessibility: installs an AccessibilityDelegateWrapper on a view, and tells
 * accessibility services that a view's state changed, as an event from a live region or else
 * through the view's parent, when accessibility is on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public final class ViewSupport {
    private ViewSupport() {}

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateWrapper wrapper) {
        view.setAccessibilityDelegate(wrapper.bridge);
    }

    /** changeType is an AccessibilityEvent content-change type. */
    public static void notifyAccessibilityStateChanged(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!manager.isEnabled()) {
            return;
        }
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
        } else if (view.getParent() != null) {
            view.getParent().notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
