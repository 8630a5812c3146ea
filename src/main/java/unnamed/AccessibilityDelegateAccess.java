/*
 * Reads the accessibility delegate a view has now: the framework getter from API 29, before that
 * the view's private field.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public final class AccessibilityDelegateAccess {
    private AccessibilityDelegateAccess() {}

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return view.getAccessibilityDelegate();
        }
        try {
            Field field = View.class.getDeclaredField("mAccessibilityDelegate");
            field.setAccessible(true);
            return (View.AccessibilityDelegate) field.get(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
