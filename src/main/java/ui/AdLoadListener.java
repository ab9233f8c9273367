package ui;

import ads.LoadError;
import app.ui.listener.AdCallback;
import callbacks.LoadCallback;
import com.google.android.gms.internal.ads.Oc;
import com.mivofen.buttonapppro.activity.SettingActivity;

/**
 * Rewarded-ad load answer of the theme screen: a loaded ad is kept with its content callback.
 */
public final class AdLoadListener extends LoadCallback {
    public final SettingActivity activity;

    public AdLoadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        // The cast expects an Oc and throws ClassCastException for any other type.
        activity.adLoader = (Oc) ad;
        activity.adLoader.setCallback(new AdCallback(2, activity));
    }

    @Override
    public void onLoadFailed(LoadError error) {
        // Clearing the field keeps a failed load from leaving an earlier ad in place.
        activity.adLoader = null;
    }
}
