// Stand-in for Google Mobile Ads' RewardedAd (R8 name Oc). No ad server: a load answers "no fill" unless
// a test put an ad in `fill`; a shown ad reports to its content callback and grants a reward of 1.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import ads.FullScreenAd;
import ads.RewardListener;
import callbacks.LoadCallback;
import k1.d;

public class Oc extends FullScreenAd {
    /** An ad a test hands over; the next load delivers it and clears this. */
    public static Oc fill;

    /**
     * Any thread may load here; Google Mobile Ads throws IllegalStateException when load is called
     * off the main thread.
     */
    public static synchronized void a(Context context, String adUnitId, d request, LoadCallback cb) {
        deliver(fill, adUnitId, cb);
        fill = null;
    }

    public void show(Activity activity, RewardListener reward) {
        present(reward);
    }
}
