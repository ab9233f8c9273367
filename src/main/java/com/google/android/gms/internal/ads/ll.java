/*
 * Runnable that, when run, casts the source's v field to ml and passes the source's u map to
 * target.a.a, with flag false for mode 0 and true for any other mode.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class ll implements Runnable {
    public final int t;
    public final sj u;

    public ll(sj source, int mode) {
        this.t = mode;
        this.u = source;
    }

    @Override
    public final void run() {
        switch (t) {
            case 0: {
                ml target = (ml) this.u.v;
                target.a.a((ConcurrentHashMap) this.u.u, false);
                break;
            }
            default: {
                ml target = (ml) this.u.v;
                target.a.a((ConcurrentHashMap) this.u.u, true);
                break;
            }
        }
    }
}
