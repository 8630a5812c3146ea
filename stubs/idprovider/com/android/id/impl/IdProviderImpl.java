/*
 * Stand-in for the device's ID provider class that IdentifierHelper loads by name (stubs/, on the
 * test class path only; a real device that has one supplies its own). It answers each ID with a
 * fixed value.
 */
package com.android.id.impl;

import android.content.Context;

public final class IdProviderImpl {

    public String getUDID(Context context) {
        return "stand-in-udid";
    }

    public String getOAID(Context context) {
        return "stand-in-oaid";
    }

    public String getVAID(Context context) {
        return "stand-in-vaid";
    }

    public String getAAID(Context context) {
        return "stand-in-aaid";
    }
}
