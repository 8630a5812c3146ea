/*
 * An accessibility delegate for a view, installed through its bridge (a
 * WrappingAccessibilityDelegate). Built around the view's existing delegate it passes every call
 * on to that one; built without, to the framework's own handling.
 */
package unnamed;

import android.view.View;

public final class AccessibilityDelegateWrapper {
    public final View.AccessibilityDelegate original;
    public final WrappingAccessibilityDelegate bridge;

    public AccessibilityDelegateWrapper() {
        this(new View.AccessibilityDelegate());
    }

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate original) {
        this.original = original;
        this.bridge = new WrappingAccessibilityDelegate(this);
    }
}
