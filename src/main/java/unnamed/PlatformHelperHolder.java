/*
 * Picks the platform helper once at class load: LegacyPlatformHelper for a known apiLevel below
 * 34, such as 33, and otherwise ModernPlatformHelper, including when apiLevel is null.
 */
package unnamed;

public abstract class PlatformHelperHolder {
    public static final PlatformHelper platformHelper;

    static {
        Integer apiLevel = PlatformVersion.apiLevel;
        platformHelper = apiLevel != null && apiLevel.intValue() < 34
                ? new LegacyPlatformHelper()
                : new ModernPlatformHelper();
    }

    public PlatformHelperHolder() {}

    public PlatformHelperHolder(int i) {}
}
