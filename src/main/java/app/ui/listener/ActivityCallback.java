/*
 * Receives the outcome of an interstitial load and stores it on the activity that asked for it.
 * Type 0 targets AboutActivity and any other type targets MainActivity, so the activity's class
 * must match the type or the cast throws. A loaded ad gets an AdCallback of type 0 or 1 that holds
 * this callback and later reaches back to the same activity. A failed load leaves the field null,
 * so callers take their no-ad path.
 */
package app.ui.listener;

import ads.LoadError;
import callbacks.LoadCallback;
import com.mivofen.buttonapppro.activity.AboutActivity;
import com.mivofen.buttonapppro.activity.MainActivity;

public final class ActivityCallback extends LoadCallback {

    public final int type;
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    /**
     * Clearing the field is what makes AboutClickListener send the email without showing an ad.
     */
    @Override
    public final void onLoadFailed(LoadError adError) {
        switch (type) {
            case 0:
                ((AboutActivity) activity).interstitialAd = null;
                break;
            default:
                ((MainActivity) activity).interstitialAd = null;
                break;
        }
    }

    @Override
    public final void onLoaded(Object interstitialAd) {
        // The AdCallback type mirrors this callback's type, 0 for AboutActivity and 1 for
        // MainActivity, so its dismissal branch casts the activity to the matching class.
        switch (type) {
            case 0:
                // AboutActivity
                ((AboutActivity) activity).interstitialAd =
                        (v1.a_2) interstitialAd;
                ((AboutActivity) activity).interstitialAd.setCallback(new AdCallback(0, this));
                break;
            default:
                ((MainActivity) activity).interstitialAd =
                        (v1.a_2) interstitialAd;
                ((MainActivity) activity).interstitialAd.setCallback(new AdCallback(1, this));
        }
    }
}
