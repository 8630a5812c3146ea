/*
 * Robolectric tests for several helpers: a condition that lets an add go ahead only while a job
 * holds one particular state, the per-level choice of platform helper made inside a separate class
 * loader, reflective access to a device ID provider, and list scrolling queries.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void filterCollectorLetsTheAddGoAheadOnlyInTheExpectedState() {
        StateHolder job = new StateHolder();
        JobState expected = new JobState();
        FilterCollector condition = new FilterCollector(new ListNode(), job, expected);
        // While the job holds the very object the condition was built with, resolve gives null,
        // which lets the add go ahead.
        job.state = expected;
        assertNull(condition.resolve(null));
        // A second JobState made separately is not accepted, so resolve returns the shared
        // CONDITION_FALSE marker.
        job.state = new JobState();
        assertSame(CommonUtils.CONDITION_FALSE, condition.resolve(null));
    }

    /** The pick of fresh copies of the classes, off Android, at this level. */
    private static String helperFor(Integer level) throws Exception {
        // Resolving .. against the class file's URL drops both the file name and the unnamed
        // package directory, so .../classes/unnamed/PlatformHelperHolder.class becomes the output
        // root .../classes/.
        URL classes = new URL(PlatformHelperHolder.class.getResource("PlatformHelperHolder.class"), "..");
        // A null parent means no already-initialized copies of these classes are reused, so each
        // call starts with new static state.
        ClassLoader loader = new URLClassLoader(new URL[]{classes}, null);
        // The level must be stored before the holder class is initialized in this loader, since
        // its platformHelper is fixed at that point.
        Class.forName("unnamed.PlatformVersion", true, loader).getField("apiLevel").set(null, level);
        return Class.forName("unnamed.PlatformHelperHolder", true, loader)
                .getField("platformHelper").get(null).getClass().getSimpleName();
    }

    @Test
    public void platformHelperIsLegacyOnlyForAKnownLevelBelow34() throws Exception {
        assertEquals("LegacyPlatformHelper", helperFor(33));
        assertEquals("ModernPlatformHelper", helperFor(34));
        // A null level, meaning the level is unknown, also picks the modern helper.
        assertEquals("ModernPlatformHelper", helperFor(null));
    }

    @Test
    public void identifierHelperReachesTheDevicesIdProvider() throws Exception {
        // The provider class on the test class path answers getOAID with a fixed string, so this
        // passes only if the reflective method and instance reach that class.
        assertEquals("stand-in-oaid", IdentifierHelper.getOaidMethod.invoke(IdentifierHelper.idProviderInstance, app));
    }

    @Test
    public void listViewScrollHelperScrollsTheList() {
        ListView list = new ListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, Collections.nCopies(50, "x")));
        // Exact sizes of 100 by 200 let layout place rows; 50 rows overflow that height, so at the
        // top only downward scrolling is possible.
        list.measure(MeasureSpec.EXACTLY | 100, MeasureSpec.EXACTLY | 200);
        list.layout(0, 0, 100, 200);
        assertFalse(ListViewScrollHelper.canScroll(list, -1));
        assertTrue(ListViewScrollHelper.canScroll(list, 1));
        // After moving 30 pixels down, the list is no longer at its top, so upward scrolling
        // becomes possible.
        ListViewScrollHelper.scrollBy(list, 30);
        assertTrue(ListViewScrollHelper.canScroll(list, -1));
    }
}
