// Stand-in for Google Mobile Ads' initialization-listener binder (R8 multi-kind Nl, kind 1) handed to
// the settings manager q1.a0_2.
package com.google.android.gms.internal.ads;

import q1.B0_2;

public final class Nl {
    public final int kind;
    public final B0_2 manager;

    public Nl(int kind, B0_2 manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
