// Stand-in for what Google Mobile Ads' full-screen ads (interstitial v1.a_2, rewarded Oc) share: no ad
// server, so a load delivers only an ad a test handed over, else "no fill"; a shown ad reports to its
// content callback.
package ads;

import android.os.Handler;
import android.os.Looper;

import callbacks.LoadCallback;

public class FullScreenAd {
    public String adUnitId;
    public ContentCallback callback;
    public boolean shown;

    /** load: posts cb.onLoaded(ad) or cb.onLoadFailed(no fill) to the main looper. */
    public static void deliver(final FullScreenAd ad, String adUnitId, final LoadCallback cb) {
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

    /** opened, impression, the reward if any, then (posted) dismissed; an ad shows once only. */
    protected void present(RewardListener reward) {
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
            // Always 1 here; real rewarded ads grant the amount set for the ad unit.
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
