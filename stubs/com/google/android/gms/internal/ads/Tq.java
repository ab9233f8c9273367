// Stand-in for Google Mobile Ads' internal mediation-listener adapter (R8 name Tq): the
// mediation.AdapterListener an adapter is given; u holds the remote listener (an Ia).
package com.google.android.gms.internal.ads;

import mediation.AdapterListener;

public final class Tq implements AdapterListener {
    public Object u;
}
