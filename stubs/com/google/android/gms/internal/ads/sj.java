// Stand-in for a Google Mobile Ads internal (R8 name sj) used only by ll.java: u a map, v an ml.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class sj {
    public ConcurrentHashMap u = new ConcurrentHashMap();
    public ml v = new ml();
}
