// Stand-in for Google Play Billing's BillingFlowParams.Builder (R8-merged as
// com.google.android.gms.internal.measurement.M1_2, kind 5): v the subscription update params,
// u the product details params; e() builds the flow params.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import P0.e_2;

public class M1_2 {
    public final int kind;
    public final boolean flag;
    public e_2 v;
    public ArrayList u;

    public M1_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    // build: a frozen copy of this builder
    public Object e() {
        if (u == null || u.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        M1_2 params = new M1_2(kind, flag);
        params.v = v;
        params.u = new ArrayList(u);
        return params;
    }
}
