// Stand-in for Google Mobile Ads' internal remote mediation-adapter listener (R8 name Ia):
// c() ad closed, p() ad opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ia {
    void c() throws RemoteException;

    void p() throws RemoteException;
}
