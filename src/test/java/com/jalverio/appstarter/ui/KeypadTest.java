/*
 * Robolectric tests of the search keypad, with consent stored and six apps installed. They press
 * keys by finding the keypad item whose main label matches, then read the input display and the
 * result list. The tests cover qwerty and t9 typing, backspace and clear, ordering of results by
 * the stored app rows, and a keyboard_mode change taking effect on resume.
 */
package com.jalverio.appstarter.ui;

import static com.jalverio.appstarter.Device.labels;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.Device;
import com.jalverio.appstarter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import unnamed.KeyAdapter;
import unnamed.KeyItem;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.agree();
        Device.install("com.tencent.mobileqq", "QQ");
        Device.install("com.MobileTicket", "12306");
        Device.install("com.example.zip", "ZIP Tool");
        Device.install("com.tencent.mm", "微信");
        Device.install("com.jingdong.app.mall", "京东");
        Device.install("com.example.notes", "Notes");
    }

    /**
     * Looks up each key by scanning the adapter's keys from position 0 until main equals it. A key
     * that is missing runs past the end and throws. Clicking needs the item's view holder to be
     * laid out. The single settle at the end runs all work posted by the clicks.
     */
    private static void type(MainActivity activity, String... keys) {
        RecyclerView keypad = activity.findViewById(R.id.rvKeypad);
        List<KeyItem> items = ((KeyAdapter) keypad.getAdapter()).keys;
        for (String key : keys) {
            int position = 0;
            while (!items.get(position).main.equals(key)) position++;
            keypad.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        Device.settle();
    }

    private static String shown(MainActivity activity) {
        TextView input = activity.findViewById(R.id.tvInputDisplay);
        // A hidden input display counts as an empty query.
        return input.getVisibility() == View.VISIBLE ? input.getText().toString() : "";
    }

    private static List<Integer> spans(MainActivity activity) {
        RecyclerView keypad = activity.findViewById(R.id.rvKeypad);
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) keypad.getLayoutManager()).getSpanSizeLookup();
        int count = keypad.getAdapter().getItemCount();
        // Span sizes of the first, second-last and last keys: 1, 5, 5 for qwerty and 1, 1, 3 for
        // t9.
        return Arrays.asList(lookup.getSpanSize(0), lookup.getSpanSize(count - 2), lookup.getSpanSize(count - 1));
    }

    @Test
    public void qwertySearch() {
        MainActivity activity = Device.launch().get();
        assertEquals(Arrays.asList(1, 5, 5), spans(activity));
        type(activity, "Q", "W");
        assertEquals("QW", shown(activity));
        assertEquals(Arrays.asList("12306"), labels(activity, R.id.rvSearchResults));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutRecommend).getVisibility());

        // Backspace drops the W, and the Q typed after it gives QQ, which matches only the QQ app.
        type(activity, "⌫", "Q");
        assertEquals(Arrays.asList("QQ"), labels(activity, R.id.rvSearchResults));
        type(activity, "⌫");
        // A single Q matches three apps, including the app itself under its own label.
        assertEquals(Arrays.asList("12306", "QQ", "快速启动"), labels(activity, R.id.rvSearchResults));

        // Clearing empties the query, brings back the recommendations and hides the results.
        type(activity, "清空");
        assertEquals("", shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutRecommend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvSearchResults).getVisibility());
        // Backspace on an empty query keeps it empty.
        type(activity, "⌫");
        assertEquals("", shown(activity));

        // WX are the pinyin initials of 微信, as MainScreenTest's pinyinInitials checks.
        type(activity, "W", "X");
        assertEquals(Arrays.asList("微信"), labels(activity, R.id.rvSearchResults));
        type(activity, "清空", "N", "O");
        assertEquals(Arrays.asList("Notes"), labels(activity, R.id.rvSearchResults));
    }

    @Test
    public void resultsPutTheMostUsedFirst() throws Exception {
        Device.storeRow("com.MobileTicket", "12306", 0, 0);
        Device.storeRow("com.tencent.mobileqq", "QQ", 3, 5);
        // Storing data_version 3 keeps the table from being rebuilt, so the two stored rows are
        // what the search ranks.
        Device.prefs().edit().putInt("data_version", 3).commit();
        MainActivity activity = Device.launch().get();
        type(activity, "Q");
        // QQ, stored with 3 and 5, comes before 12306, stored with 0 and 0.
        assertEquals(Arrays.asList("QQ", "12306"), labels(activity, R.id.rvSearchResults));
    }

    @Test
    public void t9Search() {
        // The mode is stored before launch, so the keypad is built in t9 layout from the start.
        Device.prefs().edit().putString("keyboard_mode", "t9").commit();
        MainActivity activity = Device.launch().get();
        assertEquals(Arrays.asList(1, 1, 3), spans(activity));
        type(activity, "5", "3");
        assertEquals("53", shown(activity));
        assertEquals(Arrays.asList("京东"), labels(activity, R.id.rvSearchResults));
    }

    @Test
    public void aModeSwitchSwapsTheKeypadAndClearsTheQuery() {
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity activity = controller.get();
        type(activity, "Q");
        Device.prefs().edit().putString("keyboard_mode", "t9").commit();
        // The mode changes while the activity is running; the pause and resume cycle picks it up,
        // swaps in the 10-key t9 pad and clears the query typed before.
        controller.pause().resume();
        Device.settle();
        assertEquals("", shown(activity));
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rvKeypad)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutRecommend).getVisibility());
    }
}
