// Stand-in for Google Mobile Ads' internal logger (R8 name u1.g): d = debug, j = error, tag "Ads".
package u1;

import android.util.Log;

public final class g {
    public static void d(String msg) {
        Log.d("Ads", msg);
    }

    public static void j(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
