/*
 * Runs one of three startup steps. Step 0 starts mobile ads initialization through the singleton
 * from B0_2.f(), then queues step 1 on the UI thread when a MainActivity is present. Step 1 loads
 * the banner if adStarted is set and requests an interstitial when none is held. Any other step
 * queries billing products and shows an error dialog if that throws. PurchaseListener posts step 2
 * after billing setup succeeds.
 */
package app.ui.listener;

import android.content.Context;
import android.os.RemoteException;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.google.android.gms.internal.ads.Ba;
import com.google.android.gms.internal.ads.Nl;
import com.google.android.gms.internal.ads.U7;
import com.google.android.gms.internal.ads.r7;
import com.google.android.gms.internal.ads.v7;

import java.util.ArrayList;

import q1.A0_2;
import q1.B0_2;
import q1.a0_2;

import util.AppUtils;

public final class StartupRunnable implements Runnable {
    public final int step;
    public final MainActivity activity;
    public final Context context;

    /**
     * The application starts step 0 with its own context; the screen steps need a MainActivity.
     */
    public StartupRunnable(Context context, int step) {
        this.step = step;
        this.context = context;
        // activity is null for any other context, which only step 0 handles.
        this.activity = context instanceof MainActivity ? (MainActivity) context : null;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                // Mobile ads initialization
                MainActivity a = this.activity;
                AdsInitListener initListener = new AdsInitListener();
                B0_2 manager = B0_2.f();
                init: {
                    // Under manager.a there are three outcomes. If b is set, the listener is only
                    // queued. If c is set, d() is called. Otherwise b is set and the listener
                    // queued before initialization goes on.
                    synchronized (manager.a) {
                        if (manager.b) {
                            ((ArrayList) manager.e).add(initListener);
                            // Leaving the labeled block skips the work below but still reaches the
                            // posting of step 1 after it.
                            break init;
                        }
                        if (manager.c) {
                            manager.d();
                            break init;
                        }
                        manager.b = true;
                        ((ArrayList) manager.e).add(initListener);
                    }
                    synchronized (manager.d) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            manager.a(context);
                            ((a0_2) manager.f).S3(new Nl(1, manager));
                            ((a0_2) manager.f).W2(new Ba());
                        } catch (RemoteException e) {
                            u1.g.j("MobileAdsSettingManager initialization failed", e);
                        }
                        v7.a(context);
                        // If U7.a and flag ha are both on, manager.p's work runs on one executor.
                        // If U7.b and ha are on, it runs on another. Every other case runs it on
                        // the calling thread.
                        threadChoice: {
                            if ((Boolean) U7.a.t()) {
                                r7 flag = v7.ha;
                                if ((Boolean) q1.r_2.d.c.a(flag)) {
                                    u1.g.d("Initializing on bg thread");
                                    u1.b_2.a.execute(new A0_2(manager, context, 0));
                                    break threadChoice;
                                }
                            }
                            if ((Boolean) U7.b.t()) {
                                r7 flag = v7.ha;
                                if ((Boolean) q1.r_2.d.c.a(flag)) {
                                    u1.b_2.b.execute(new A0_2(manager, context, 1));
                                } else {
                                    u1.g.d("Initializing on calling thread");
                                    manager.p(context);
                                }
                            } else {
                                u1.g.d("Initializing on calling thread");
                                manager.p(context);
                            }
                        }
                    }
                }
                // Banner and interstitial loading is posted to the UI thread after initialization
                // has been started, not after it has finished; the application's own start has no screen.
                if (a != null)
                    a.runOnUiThread(new StartupRunnable(a, 1));
                break;
            case 1:
                MainActivity a2 = this.activity;
                // The banner loads here only if LayoutListener has already set adStarted;
                // otherwise LayoutListener may load it on a later layout.
                if (a2.adStarted.get()) {
                    a2.loadBanner();
                }
                // An interstitial is requested only when none is held, so rerunning step 1 doesn't
                // replace one already stored.
                if (a2.interstitialAd == null) {
                    z3.c_2 requestBuilder = new z3.c_2(25);
                    k1.d adRequest = new k1.d(requestBuilder);
                    // ActivityCallback kind 1 receives the load result.
                    v1.a_2.a(a2, a2.getString(R.string.interstitial_id), adRequest, new ActivityCallback(a2, 1));
                }
                break;
            default:
                // Step 2 and every step above it query products.
                MainActivity a3 = this.activity;
                try {
                    a3.queryProducts();
                } catch (Exception e) {
                    // If querying products fails, the error dialog is shown so the user is not
                    // left with no answer.
                    if (AppUtils.isReady(a3)) {
                        AppUtils.refresh();
                    }
                    a3.showErrorDialog();
                    e.fillInStackTrace();
                }
                break;
        }
    }
}
