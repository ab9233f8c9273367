// Stand-in for Google Mobile Ads' RewardedAd (R8 name Oc). No ad server: a load answers "no fill" unless
// a test put an ad in `fill`; a shown ad reports to its content callback and grants a reward of 1.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.ContentCallback;
import ads.LoadError;
import ads.RewardListener;
import callbacks.LoadCallback;
import k1.d;

public class Oc {
    /** An ad a test hands over; the next load delivers it and clears this. */
    public static Oc fill;

    public String adUnitId;
    public ContentCallback callback;
    public boolean shown;

    /** load: posts cb.onLoaded(ad) or cb.onLoadFailed(no fill) to the main looper. */
    public static void a(Context context, String adUnitId, d request, final LoadCallback cb) {
        final Oc ad;
        synchronized (Oc.class) {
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

    /** opened, impression, reward 1, then (posted) dismissed; an ad shows once only. */
    public void show(Activity activity, RewardListener reward) {
        final ContentCallback cb = callback;
        if (shown) {
            if (cb != null) {
                cb.onAdFailedToShow();
            }
            return;
        }
        shown = true;
        if (cb != null) {
            cb.onAdOpened();
            cb.onAdImpression();
        }
        if (reward != null) {
            reward.onUserEarnedReward(1);
        }
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cb.onAdDismissed();
                }
            });
        }
    }
}
