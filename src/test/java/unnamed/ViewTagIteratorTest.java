/*
 * Tests a tag property's compat path, which stores a view tag and announces it through a wrapping
 * accessibility delegate. It also tests an iterator that walks a presence array, removes the last
 * returned slot and checks a modification count, along with the iterator's bounded short read from
 * a byte buffer.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewTagIteratorTest {
    private static final int KEY = 2131231126;

    /**
     * Builds an iterator with no-op tag hooks over any backing object; a lastReturned of -1 marks
     * that nothing has been returned yet.
     */
    private static ViewTagIterator over(Object map) {
        ViewTagIterator it = new ViewTagIterator(0) {
            public Object getTagFromView(View v) { return null; }
            public void setTagOnView(View v, Object o) {}
            public boolean shouldUpdateTag(Object tag, Object value) { return true; }
        };
        it.map = map;
        it.lastReturned = -1;
        return it;
    }

    /**
     * Performs one step the way next would: check the count, take the current slot, then move past
     * it and on over empty slots.
     */
    private static int next(ViewTagIterator it) {
        it.checkForComodification();
        it.lastReturned = it.index++;
        it.skipEmptySlots();
        return it.lastReturned;
    }

    @Test
    public void belowItsFrameworkLevelATagIsStoredAndAnnounced() {
        Context context = RuntimeEnvironment.getApplication();
        // Events are only delivered while accessibility is on; the polite live region and the
        // test's own delegate let the test capture them.
        shadowOf(context.getSystemService(AccessibilityManager.class)).setEnabled(true);
        List<AccessibilityEvent> sent = new ArrayList<>();
        View.AccessibilityDelegate own = new View.AccessibilityDelegate() {
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent e) { sent.add(e); }
        };
        View view = new View(context);
        view.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        view.setAccessibilityDelegate(own);
        // The 2 passed here is the content change type that the announcement carries, as the event
        // check below shows.
        ViewTagProperty heading = new ViewTagProperty(KEY, Boolean.class, 2, 99, 1);

        heading.setTagCompat(view, true);
        assertEquals(true, view.getTag(KEY));
        assertEquals(2, sent.get(0).getContentChangeTypes());
        View.AccessibilityDelegate installed = view.getAccessibilityDelegate();
        // The installed delegate wraps the test's own delegate, which still receives events
        // through it.
        assertSame(own, ((WrappingAccessibilityDelegate) installed).wrapper.original);

        heading.setTagCompat(view, false);
        // Setting a second value announces again but keeps the same wrapper rather than wrapping
        // it twice.
        assertEquals(2, sent.size());
        assertSame(installed, view.getAccessibilityDelegate());
    }

    @Test
    public void iterationSkipsEmptySlotsRemovesTheLastReturnedAndSeesChanges() {
        MapBuilder<String, String> map = new MapBuilder<>();
        // Slots holding -1 are empty, so with a length of 4 only slots 1 and 3 are filled.
        map.presenceArray = new int[]{-1, 4, -1, 9};
        map.length = 4;
        ViewTagIterator it = over(map);
        // Index starts at 0, an empty slot, so it has to be moved to 1 before the first step.
        it.skipEmptySlots();
        assertEquals(1, next(it));
        it.remove();
        assertEquals(-1, map.presenceArray[1]);
        // A second remove with no next in between is refused.
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals(3, next(it));
        // After slot 3 is returned, index reaches the length of 4, so nothing is left.
        assertFalse(it.hasNext());
        // Changing the map's count behind the iterator makes the next check fail.
        map.modCount++;
        assertThrows(ConcurrentModificationException.class, it::checkForComodification);
    }

    @Test
    public void readShortReadsOnlyWithinItsLimit() {
        ViewTagIterator table = over(ByteBuffer.wrap(new byte[]{0, 0, 0, 0, 0, 0, 1, 2}));
        // These two fields bound the read: offset 2 comes back as 0x0102, the buffer's last two
        // bytes, while offset 6 returns 0 instead of reading on.
        table.lastReturned = 4;
        table.expectedModCount = 6;
        assertEquals(0x0102, table.readShort(2));
        assertEquals(0, table.readShort(6));
    }
}
