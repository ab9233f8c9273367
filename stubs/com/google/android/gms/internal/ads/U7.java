// Stand-in for Google Mobile Ads' client-side flags (R8 name U7): a and b allow the background
// initialization paths; both are off, so initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class U7 {
    public static final U7 a = new U7(Boolean.FALSE);
    public static final U7 b = new U7(Boolean.FALSE);

    public Object value;

    public U7(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
