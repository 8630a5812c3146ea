/*
 * The PlatformHelper for a known API level below 34.
 */
package unnamed;

public final class LegacyPlatformHelper extends PlatformHelper {
}
