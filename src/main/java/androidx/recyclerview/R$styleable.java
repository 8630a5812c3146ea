/*
 * A single array of attribute resource IDs, listed in ascending order.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] a = {16842948, 16842987, 16842993, 2130903480, 2130903481, 2130903482, 2130903483,
            2130903484, 2130903627, 2130903905, 2130903958, 2130903964};
}
