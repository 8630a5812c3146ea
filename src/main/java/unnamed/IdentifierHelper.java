/*
 * Uses reflection once, at class initialization, to load a provider class by name. It creates an
 * instance and keeps both it and the getOAID Method in static fields.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdentifierHelper {
    public static Method getOaidMethod;
    public static Object idProviderInstance;
    public static Class idProviderClass;

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
            // the other lookups only check that the methods exist
            idProviderClass.getMethod("getUDID", Context.class);
            getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            idProviderClass.getMethod("getVAID", Context.class);
            idProviderClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            // Any failure is only logged. Fields assigned before the failing step stay set; for
            // example, if getVAID is missing, getOaidMethod is already assigned.
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }

}
