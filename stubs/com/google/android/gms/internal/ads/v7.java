// Stand-in for Google Mobile Ads' internal flag registry (R8 name v7): a(Context) loads the flags,
// ha is the "initialize on a background thread" flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class v7 {
    public static final r7 ha = new r7("init_on_bg_thread", Boolean.TRUE);

    public static boolean initialized;

    public static synchronized void a(Context context) {
        // No server-side flag values exist here: every flag keeps its default.
        initialized = true;
    }
}
