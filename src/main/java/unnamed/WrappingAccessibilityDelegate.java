/*
 * The framework delegate that stands for an AccessibilityDelegateWrapper on a view: it hands every
 * call to the wrapper's original delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Each override passes its arguments unchanged to wrapper.original and returns that delegate's
 * result. The field is read on every call rather than kept here, and a null original throws
 * NullPointerException.
 */
public final class WrappingAccessibilityDelegate extends View.AccessibilityDelegate {
    public final AccessibilityDelegateWrapper wrapper;

    public WrappingAccessibilityDelegate(AccessibilityDelegateWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        wrapper.original.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        // Unchecked means the event goes out without first testing whether accessibility is
        // enabled.
        wrapper.original.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // A true result reports that population of the event is complete.
        return wrapper.original.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        wrapper.original.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        wrapper.original.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        wrapper.original.onInitializeAccessibilityNodeInfo(host, info);
    }

    /**
     * Adds the data that extraDataKey names, with its arguments, to info when a service asks for
     * it.
     */
    @Override
    public void addExtraDataToAccessibilityNodeInfo(View host, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        wrapper.original.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // Returning false stops the child's event from being sent further up the hierarchy.
        return wrapper.original.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // A null provider leaves the host to describe itself through
        // onInitializeAccessibilityNodeInfo.
        return wrapper.original.getAccessibilityNodeProvider(host);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The result reports whether the action was handled.
        return wrapper.original.performAccessibilityAction(host, action, args);
    }
}
