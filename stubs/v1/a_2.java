// Stand-in for Google Mobile Ads' InterstitialAd (R8 name v1.a_2). No ad server: a load answers
// "no fill" unless a test put an ad in `fill`; a shown ad reports to its content callback.
package v1;

import android.app.Activity;
import android.content.Context;

import ads.FullScreenAd;
import callbacks.LoadCallback;
import k1.d;

public class a_2 extends FullScreenAd {
    /** An ad a test hands over; the next load delivers it and clears this. */
    public static a_2 fill;

    /**
     * Any thread may load here; Google Mobile Ads throws IllegalStateException when load is called
     * off the main thread.
     */
    public static synchronized void a(Context context, String adUnitId, d request, LoadCallback cb) {
        deliver(fill, adUnitId, cb);
        fill = null;
    }

    /** show */
    public void c(Activity activity) {
        present(null);
    }
}
