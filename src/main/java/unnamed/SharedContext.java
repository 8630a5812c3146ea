/*
 * The one context that the buffer readers share: the first ViewTagIterator made with the
 * no-argument constructor creates it and keeps it in instance. kind says which variant it is.
 */
package unnamed;

public final class SharedContext {
    public static SharedContext instance;
    public final int kind;

    public SharedContext(int kind) {
        this.kind = kind;
    }
}
