/*
 * The slot table of an insertion-ordered map, as the iterator in ViewTagIterator walks it: f slots
 * are in use, c[i] is negative for a slot whose entry was removed, and h counts the changes made.
 * b() checks that the map may be changed, j(i) removes the entry in slot i.
 */
package unnamed;

public final class MapBuilder<K, V> {
    public int[] c;
    public int f;
    public int h;
    public boolean readOnly;

    public void b() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void j(int i) {
        c[i] = -1;
        h++;
    }
}
