/*
 * Stand-in for the Umeng analytics SDK's configuration entry point (stubs/, not the real SDK).
 * It only records what the app hands it: nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile boolean logEnabled;
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean initialized;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
    }
}
