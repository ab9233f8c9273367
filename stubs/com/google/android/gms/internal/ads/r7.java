// Stand-in for a Google Mobile Ads internal flag (R8 name r7): a name and a default value.
package com.google.android.gms.internal.ads;

public final class r7 {
    public final String name;
    public final Object defaultValue;

    public r7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
