/*
 * Application subclass that sets up process-wide state before any screen runs. attachBaseContext
 * runs the multidex install through a_2 and skips it when a_2.b is set or no ApplicationInfo can
 * be read; any other failure there is rethrown and stops startup. onCreate stores the "prefPro"
 * preferences in AppUtils.prefs. When ads are enabled, it then starts the InitTaskFactory task and
 * a StartupRunnable on a worker thread. The Firebase steps run only when the check on J1.e_2.d_2
 * returns 0: Crashlytics, then Analytics, then a consent map. Each later step catches its own
 * exceptions, so one failing does not skip the others.
 */
package com.mivofen.buttonapppro;

import callback.AdInitCallback;

import J1.f_2;

import P2.g;

import W2.b_2;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import e0.a_2;

import f2.i_2;

import java.io.File;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import setup.InitTaskFactory;

import app.ui.listener.StartupRunnable;

import util.AppUtils;

public class ButtonPro extends Application {

    @Override
    public final void attachBaseContext(Context base) {
        // The base context must be attached first, because getApplicationInfo below delegates to
        // it.
        super.attachBaseContext(base);

        //MultiDex
        HashSet installedApks = a_2.a;
        Log.i("MultiDex", "Installing application");
        // When a_2.b is true, the method logs that the VM has multidex support and returns without
        // calling a_2.b(...).
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                // On a test context this call can throw, so the failure is treated the same as
                // having no ApplicationInfo.
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException _ex) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        _ex);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            // Passes the APK path (sourceDir) and the app's private data directory as the two
            // files a_2.b works from.
            a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception _ex) {
            Log.e("MultiDex", "MultiDex installation failure", _ex);
            // Rethrown unchecked so that startup fails here instead of going on after a failed
            // install.
            throw new RuntimeException("MultiDex installation failed (" + _ex.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        // Set before the ad check and the startup task so that code reading AppUtils.prefs sees
        // the same "prefPro" file that the activities open.
        AppUtils.prefs = applicationContext.getSharedPreferences("prefPro", MODE_PRIVATE);

        if (AppUtils.isAdsEnabled(applicationContext)){
            try {
                f2.n_2 c_tmp = new InitTaskFactory(applicationContext).create();
                c_tmp.b(i_2.a, new AdInitCallback(14));

                try {
                    // A single-thread executor runs StartupRunnable off the main thread. Calling
                    // shutdown right after execute still lets the queued task finish but accepts
                    // no further tasks, so the thread ends after it.
                    ExecutorService e = Executors.newSingleThreadExecutor();
                    e.execute(new StartupRunnable(applicationContext, 0));
                    e.shutdown();
                }
                catch (RuntimeException _ex){
                    _ex.fillInStackTrace();
                }
            }
            catch (Exception _ex){_ex.fillInStackTrace();}
        }


        try {
            // A non-zero result, or an exception from the check, ends onCreate before any Firebase
            // call.
            if (J1.e_2.d_2.c(applicationContext,f_2.a) != 0){
                return;
            }
        }
        catch (Exception _ex){
            _ex.fillInStackTrace();
            return;
        }

        //Firebase
        //-Crashlytics
        try {
            b_2 crashlytics = (b_2) g.c().b(b_2.class);
            // A missing component is turned into an exception that the catch below absorbs, so
            // only the Crashlytics step is skipped.
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a();
        }
        catch (RuntimeException _ex){_ex.fillInStackTrace();}
        //-Analytics
        try {
            e0_2 measurement = FirebaseAnalytics.getInstance(applicationContext).a;
            measurement.f(new l0_2(measurement, Boolean.TRUE, 0));
        }
        catch (RuntimeException _ex){_ex.fillInStackTrace();}

        try {
            // An EnumMap keyed by Q2.b_2 holds one entry per consent type. All four are set to
            // GRANTED and handed to Analytics in one call.
            Map<Q2.b_2, Q2.a_2> map = new EnumMap<>(Q2.b_2.class);
            map.put(Q2.b_2.ANALYTICS_STORAGE, Q2.a_2.GRANTED);
            map.put(Q2.b_2.AD_STORAGE, Q2.a_2.GRANTED);
            map.put(Q2.b_2.AD_USER_DATA, Q2.a_2.GRANTED);
            map.put(Q2.b_2.AD_PERSONALIZATION, Q2.a_2.GRANTED);
            FirebaseAnalytics.getInstance(applicationContext).a(map);
        }
        catch (RuntimeException _ex){_ex.fillInStackTrace();}
    }

    public static final int DEFAULT_VALUE = 0;
}
