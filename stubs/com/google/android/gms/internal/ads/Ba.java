// Stand-in for Google Mobile Ads' mediation adapter creator (R8 name Ba) handed to the settings manager.
package com.google.android.gms.internal.ads;

public final class Ba {
    public Ba() {
    }
}
