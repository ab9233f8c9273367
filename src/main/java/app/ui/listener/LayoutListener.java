/*
 * Puts a banner ad in place on a global layout pass. Mode 0 treats the owner as a MainActivity and
 * asks it to load its banner. Any other mode treats the owner as a SettingActivity and builds an
 * AdView into its adContainer. The atomic flags adStarted and adShown, set with getAndSet, let the
 * work run only on the first layout callback that sees them unset.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.mivofen.buttonapppro.activity.SettingActivity;
import com.google.android.gms.ads.AdView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaseActivity owner;

    public LayoutListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                // Mode 0 requires the owner to be a MainActivity, and any other mode a
                // SettingActivity, or the cast throws.
                MainActivity a = (MainActivity) owner;
                // getAndSet marks adStarted even when the state check fails, so later layouts
                // don't retry here; StartupRunnable step 1 loads the banner once it sees adStarted
                // set.
                if (!a.adStarted.getAndSet(true) && a.activityHolder.state.a()) {
                    a.loadBanner();
                }
                break;
            default:
                SettingActivity s = (SettingActivity) owner;
                if (!s.adShown.getAndSet(true)) {
                    try {
                        s.AdView_Home = new AdView(s);
                        s.AdView_Home.setAdUnitId(s.getString(R.string.ad_banner_id));
                        s.AdView_Home.setAdSize(s.computeAdSize());
                        // Earlier views are removed first so the container holds only the new
                        // banner.
                        s.adContainer.removeAllViews();
                        s.adContainer.addView(s.AdView_Home);
                        z3.c_2 requestBuilder = new z3.c_2(25);
                        k1.d adRequest = new k1.d(requestBuilder);
                        s.AdView_Home.b(adRequest);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                break;
        }
    }
}
