// Stand-in for Google Mobile Ads' InterstitialAd (R8 name v1.a_2). No ad server: a load answers
// "no fill" unless a test put an ad in `fill`; a shown ad reports to its content callback.
package v1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.ContentCallback;
import ads.LoadError;
import callbacks.LoadCallback;
import k1.d;

public class a_2 {
    /** An ad a test hands over; the next load delivers it and clears this. */
    public static a_2 fill;

    public String adUnitId;
    public ContentCallback callback;
    public boolean shown;

    /** load: posts cb.onLoaded(ad) or cb.onLoadFailed(no fill) to the main looper. */
    public static void a(Context context, String adUnitId, d request, final LoadCallback cb) {
        final a_2 ad;
        synchronized (a_2.class) {
            ad = fill;
            fill = null;
        }
        if (ad != null) {
            ad.adUnitId = adUnitId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    cb.onLoaded(ad);
                } else {
                    cb.onLoadFailed(new LoadError(3, "No fill."));
                }
            }
        });
    }

    public void setCallback(ContentCallback cb) {
        this.callback = cb;
    }

    /** show: opened, impression, then (posted) dismissed; an ad shows once only. */
    public void c(Activity activity) {
        final ContentCallback cb = callback;
        if (shown) {
            if (cb != null) {
                cb.onAdFailedToShow();
            }
            return;
        }
        shown = true;
        if (cb == null) {
            return;
        }
        cb.onAdOpened();
        cb.onAdImpression();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdDismissed();
            }
        });
    }
}
