/*
 * The platform helper that PlatformHelperHolder picks once for the API level it runs on.
 */
package unnamed;

public abstract class PlatformHelper {
}
