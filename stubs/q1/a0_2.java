// Stand-in for Google Mobile Ads' IMobileAdsSettingManager (R8 name q1.a0_2): keeps the listener and
// adapter creator it is given (there is no remote side).
package q1;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ba;
import com.google.android.gms.internal.ads.Nl;

public final class a0_2 {
    public Nl initListener;
    public Ba adapterCreator;

    /** set the initialization listener */
    public void S3(Nl listener) throws RemoteException {
        this.initListener = listener;
    }

    /** set the adapter creator */
    public void W2(Ba creator) throws RemoteException {
        this.adapterCreator = creator;
    }
}
