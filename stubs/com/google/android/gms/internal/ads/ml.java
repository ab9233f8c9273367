// Stand-in for a Google Mobile Ads internal (R8 name ml) used only by ll.java: field a receives a map
// of values and a flag.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class ml {
    public final Receiver a = new Receiver();

    /** Keeps the last map handed over and its flag. */
    public static final class Receiver {
        public ConcurrentHashMap values;
        public boolean flag;

        public synchronized void a(ConcurrentHashMap values, boolean flag) {
            this.values = values;
            this.flag = flag;
        }
    }
}
