// Stand-in for GMS GoogleApiAvailabilityLight (R8 name J1.e_2): d_2 is the instance; Play services count
// as installed at version installedVersion.
package J1;

import android.content.Context;

public final class e_2 {
    public static final e_2 d_2 = new e_2();

    public int installedVersion = f_2.a;

    /** isGooglePlayServicesAvailable: 0 success, 2 update required. */
    public int c(Context context, int minVersion) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Only 0 or 2; the real check also reports missing or disabled services.
        return installedVersion >= minVersion ? 0 : 2;
    }
}
