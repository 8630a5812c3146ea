/*
 * The PlatformHelper for API level 34 and later, and where the level is unknown.
 */
package unnamed;

public final class ModernPlatformHelper extends PlatformHelper {
}
