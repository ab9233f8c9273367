/*
 * Reacts to show-time events of an ad according to a type code. Types 0 and 1 serve the about and
 * main screens through an ActivityCallback target, type 2 serves SettingActivity directly, and the
 * adapter constructor sets 3, whose events fall to the default branches. For the activity types,
 * dismissal or a failed show clears the held ad and resumes the action the ad stood before,
 * sendEmail or startPendingActivity; dismissal also requests the next ad with a fresh
 * ActivityCallback. Type 2 persists its attempt count and uses impressions to reschedule
 * SettingActivity's delayed task.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.ContentCallback;
import checks.ThreadChecks;
import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.AboutActivity;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.mivofen.buttonapppro.activity.SettingActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Ia;
import com.google.android.gms.internal.ads.Tq;
import mediation.AdapterListener;
import task.BackgroundTask;

public final class AdCallback extends ContentCallback {

    // Types
    public final int type;
    // SettingActivity, ActivityCallback or the adapter's listener
    public final Object target;

    public AdCallback(final int type, Object callback) {
        super();
        this.type = type;
        this.target = callback;
    }

    /**
     * Only the listener is kept; the adapter argument is not stored. Type 3 has no case of its
     * own, so each of its events takes the default branch.
     */
    public AdCallback(AbstractAdViewAdapter abstractAdViewAdapter, AdapterListener adListener) {
        super();
        type = 3;
        target = adListener;
    }

    @Override
    public final void onAdDismissed() {
        switch (type) {
            case 0:
                // AboutActivity
                final ActivityCallback ac = ((ActivityCallback) target);
                final AboutActivity about = ((AboutActivity) ac.activity);

                // Reload Ad
                about.interstitialAd = null;

                // Nulling the field first means a tap made before the new load finishes sends the
                // email without an ad; the new ActivityCallback of type 0 stores the next ad and
                // sets a fresh AdCallback on it.
                z3.c_2 rB = new z3.c_2(25);
                k1.d adRequest = new k1.d(rB);
                v1.a_2.a(about,
                        about.getString(R.string.interstitial_id), adRequest, new ActivityCallback(about, 0));
                ((AboutActivity) ac.activity).sendEmail();
                break;
            case 1:
                // MainActivity
                final ActivityCallback am = ((ActivityCallback) target);
                final MainActivity main = ((MainActivity) am.activity);

                // Reload Ad
                main.interstitialAd = null;

                // Same reload cycle as type 0, but with type 1 so the result lands in
                // MainActivity; the pending activity starts only after the ad has closed.
                z3.c_2 mRB = new z3.c_2(25);
                k1.d mAR = new k1.d(mRB);
                v1.a_2.a(main,
                        main.getString(R.string.interstitial_id), mAR, new ActivityCallback(main, 1));
                ((MainActivity) am.activity).startPendingActivity();
                break;
            case 2:
                // SettingActivity
                final SettingActivity set = (SettingActivity) target;

                set.adLoader = null;

                // unlockAttempts is stored under "count" on each dismissal, before the reload
                // decision, so the value outlives the activity.
                set.prefs.edit().putInt("count", set.unlockAttempts).apply();

                // Load another ad only while fewer than three attempts were made.
                if (set.unlockAttempts < 3)
                    set.loadAd();
                break;
            default:
                Tq adapter = ((Tq) target);

                // The thread check runs before any logging or remote call; a RemoteException from
                // the call is logged and swallowed, so a failed remote call does not propagate out
                // of dismissal.
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");

                u1.g.d("Adapter called onAdClosed.");
                try {
                    ((Ia) adapter.u).c();
                } catch (RemoteException e1) {
                    u1.g.j("#007 Could not call remote method.", e1);
                }
        }
    }

    @Override
    public void onAdImpression() {
        switch (type) {
            case 2:
                ((SettingActivity) target).adLoader = null;
                // Run the delayed task of the SettingActivity again in one second.
                Handler ALHandler = ((SettingActivity) target).handler;
                BackgroundTask reloadLoader = ((SettingActivity) target).delayedTask;

                // The handler is created lazily on the main looper; when it already exists,
                // removing delayedTask first leaves a single pending run instead of stacking one
                // per impression.
                if (ALHandler == null) {
                    ((SettingActivity) target).handler = new Handler(
                            Looper.getMainLooper());
                } else {
                    ALHandler.removeCallbacks(reloadLoader);
                }
                ((SettingActivity) target).handler.postDelayed(reloadLoader, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdFailedToShow() {
        // Each type clears its own reference, leaving the next load to the normal flow; the
        // activity types then go on with the step the ad stood before.
        switch (type) {
            case 0:
                ((AboutActivity) ((ActivityCallback) target).activity).interstitialAd = null;
                ((AboutActivity) ((ActivityCallback) target).activity).sendEmail();
                break;
            case 1:
                ((MainActivity) ((ActivityCallback) target).activity).interstitialAd = null;
                ((MainActivity) ((ActivityCallback) target).activity).startPendingActivity();
                break;
            // Type 2 only drops adLoader here; unlike dismissal, it neither stores the count nor
            // loads another ad.
            case 2:
                ((SettingActivity) target).adLoader = null;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (type) {
            // The activity types ignore opening; only the adapter type passes it on, with the same
            // thread check and RemoteException logging as dismissal.
            case 0:
            case 1:
            case 2:
                // Do nothing.
                break;
            default:
                Tq adapter = ((Tq) target);

                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
                u1.g.d("Adapter called onAdOpened.");
                try {
                    ((Ia) adapter.u).p();
                } catch (RemoteException e) {
                    u1.g.j("#007 Could not call remote method.", e);
                }
        }
    }
}
