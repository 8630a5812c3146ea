/*
 * One keypad key: its main text, the small text under it, its kind and the value it stands for.
 */
package unnamed;

import com.jalverio.appstarter.ui.adapter.KeyType;

public final class KeyItem {
    public final String main;
    public final String sub;
    public final KeyType type;
    public final String value;

    public KeyItem(String main, String sub, KeyType type, String value) {
        this.main = main;
        this.sub = sub;
        this.type = type;
        this.value = value;
    }
}
