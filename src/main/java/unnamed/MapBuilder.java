/*
 * The slot table of an insertion-ordered map, as the iterator in ViewTagIterator walks it: length
 * slots are in use, presenceArray[i] is negative for a slot whose entry was removed, and modCount
 * counts the changes made. checkIsMutable() checks that the map may be changed, removeEntryAt(i)
 * removes the entry in slot i.
 */
package unnamed;

public final class MapBuilder<K, V> {
    public int[] presenceArray;
    public int length;
    public int modCount;
    public boolean readOnly;

    public void checkIsMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void removeEntryAt(int i) {
        presenceArray[i] = -1;
        modCount++;
    }
}
