/*
 * Base class of FallbackDelegate. FallbackDelegate adds nothing to it, and nothing else is asked
 * of it.
 */
package unnamed;

public class DelegateBase {
}
