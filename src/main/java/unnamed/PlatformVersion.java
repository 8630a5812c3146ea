/*
 * The Android API level the code runs on, read by reflection so that it is null off Android.
 */
package unnamed;

public final class PlatformVersion {
    public static Integer apiLevel = read();

    private PlatformVersion() {}

    private static Integer read() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
