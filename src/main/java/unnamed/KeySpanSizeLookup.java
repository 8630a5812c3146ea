/*
 * Key widths of the two keypads. Mode 0, the ten-column QWERTY pad: delete and clear take five
 * columns each, every other key one. Mode 1, the three-column T9 pad: clear takes the whole row,
 * every other key one.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalverio.appstarter.ui.adapter.KeyType;

import java.util.List;

public final class KeySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final List<KeyItem> keys;
    public final int mode;

    public KeySpanSizeLookup(List<KeyItem> keys, int mode) {
        this.keys = keys;
        this.mode = mode;
    }

    @Override
    public int getSpanSize(int position) {
        KeyType type = keys.get(position).type;
        if (mode == 0) {
            return type == KeyType.DELETE || type == KeyType.CLEAR ? 5 : 1;
        }
        return type == KeyType.CLEAR ? 3 : 1;
    }
}
