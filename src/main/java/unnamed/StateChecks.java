/*
 * Throws for a call made in a state that does not allow it.
 */
package unnamed;

public final class StateChecks {
    private StateChecks() {}

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
