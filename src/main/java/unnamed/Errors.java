/*
 * Throws the exception for a failed check, with the given message.
 */
package unnamed;

public final class Errors {
    private Errors() {}

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}
