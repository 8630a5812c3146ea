/*
 * Abstract base whose four fields serve three unrelated helpers: a view-tag writer, an iterator
 * over a MapBuilder, and a short reader over a ByteBuffer. Each method casts map to the type it
 * needs. A subclass may therefore call only the methods that match what it stored there, or a
 * ClassCastException follows. The no-argument constructor creates SharedContext.instance when it
 * is absent, and the int constructor skips that.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class ViewTagIterator {
    public Object map;
    public int index;
    public int lastReturned;
    public int expectedModCount;

    public abstract Object getTagFromView(View view);

    public abstract void setTagOnView(View view, Object o);

    public abstract boolean shouldUpdateTag(Object tag, Object newTag);

    public ViewTagIterator() {
        if (SharedContext.instance == null) {
            SharedContext.instance = new SharedContext(0);
        }
    }

    /**
     * When the API level is at least lastReturned, the subclass writes the tag itself. Otherwise
     * the current tag under key index is read and kept only if it is an instance of the Class held
     * in map, and shouldUpdateTag decides whether to write.
     */
    public void setTagCompat(View view, Object value) {
        if (Build.VERSION.SDK_INT >= lastReturned) {
            setTagOnView(view, value);
            return;
        }
        Object tag;
        if (Build.VERSION.SDK_INT >= lastReturned) {
            tag = getTagFromView(view);
        } else {
            Object oTag = view.getTag(index);
            if (((Class) map).isInstance(oTag)) {
                tag = oTag;
            } else {
                tag = null;
            }
        }
        if (!shouldUpdateTag(tag, value)) {
            return;
        }
        // Make sure the view has an accessibility delegate, then store the tag and report the change
        View.AccessibilityDelegate delegate = AccessibilityDelegateAccess.getAccessibilityDelegate(view);
        AccessibilityDelegateWrapper accessibilityDelegateCompat;
        // An existing wrapping delegate is unwrapped to its wrapper, and a plain one is wrapped.
        // Either way the view has an AccessibilityDelegateWrapper before the tag is set.
        if (delegate == null) {
            accessibilityDelegateCompat = null;
        } else if (delegate instanceof WrappingAccessibilityDelegate) {
            accessibilityDelegateCompat = ((WrappingAccessibilityDelegate) delegate).wrapper;
        } else {
            accessibilityDelegateCompat = new AccessibilityDelegateWrapper(delegate);
        }
        ViewSupport.setAccessibilityDelegate(view,
                accessibilityDelegateCompat == null ? new AccessibilityDelegateWrapper() : accessibilityDelegateCompat);
        view.setTag(index, value);
        ViewSupport.notifyAccessibilityStateChanged(view, expectedModCount);
    }

    /**
     * Returns {@code true} if the iterator has more elements.
     *
     * @return {@code true} if the iterator has more elements
     */
    public boolean hasNext() {
        return index < ((MapBuilder) this.map).length;
    }

    /**
     * Removes the element last returned by this iterator.
     */
    public void remove() {
        MapBuilder<?, ?> map = (MapBuilder<?, ?>) this.map;
        checkForComodification();
        // A lastReturned of -1 means there is nothing to remove. It is reset to -1 after removal,
        // so two removes need a next between them. expectedModCount is resynced with the map's modCount
        // so that this iterator's own removal does not trip checkForComodification.
        if (lastReturned != -1) {
            map.checkIsMutable();
            map.removeEntryAt(lastReturned);
            lastReturned = -1;
            expectedModCount = map.modCount;
        } else {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
    }

    /**
     * Throws [ConcurrentModificationException] if the map was modified outside this iterator.
     */
    public void checkForComodification() {
        if (((MapBuilder) this.map).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Advances index past entries whose value in the map's presenceArray is negative, stopping at
     * the first nonnegative entry or at length. Example: presenceArray = {-1, -1, 7} starting from
     * index 0 leaves index at 2.
     */
    public void skipEmptySlots() {
        while (true) {
            MapBuilder map = (MapBuilder) this.map;
            if (index >= map.length || map.presenceArray[index] >= 0) {
                return;
            }
            index++;
        }
    }

    /**
     * Here map is a ByteBuffer, lastReturned is a base offset and expectedModCount is an exclusive
     * limit on the argument. Example: with base 4 and limit 6, index 2 reads bytes 6 and 7, and
     * index 6 returns 0. The parameter hides the index field.
     */
    public int readShort(int index) {
        if (index < expectedModCount) {
            return ((ByteBuffer) map).getShort(lastReturned + index);
        }

        return 0;
    }

    public ViewTagIterator(int i) {}
}
