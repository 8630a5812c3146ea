/*
 * Final subclass that adds nothing; all behaviour comes from DelegateBase.
 */
package unnamed;

public final class FallbackDelegate extends DelegateBase {
}
