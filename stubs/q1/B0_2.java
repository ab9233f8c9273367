// Stand-in for Google Mobile Ads' settings-manager singleton (R8 name q1.B0_2), the part that
// MobileAds.initialize runs through. a: lock, b: initializing, c: initialized, d: lock,
// e: queued ads.InitListener, f: the settings manager (q1.a0_2).
package q1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

import ads.InitListener;

public final class B0_2 {
    public static B0_2 instance;

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public final ArrayList<InitListener> e = new ArrayList<InitListener>();
    public a0_2 f;

    public static synchronized B0_2 f() {
        if (instance == null) {
            instance = new B0_2();
        }
        return instance;
    }

    /** Makes sure the settings manager exists. */
    public void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        if (f == null) {
            f = new a0_2();
        }
    }

    /** Initialization status: no mediation adapters. */
    public Object d() {
        synchronized (a) {
            if (!c) {
                throw new IllegalStateException(
                        "MobileAds.initialize() must be called prior to getting initialization status.");
            }
        }
        return Collections.emptyMap();
    }

    /** Initializes on this thread: marks it done and posts every queued listener to the main looper. */
    public void p(Context context) {
        final ArrayList<InitListener> listeners;
        synchronized (a) {
            c = true;
            b = false;
            listeners = new ArrayList<InitListener>(e);
            e.clear();
        }
        final Object status = d();
        Handler main = new Handler(Looper.getMainLooper());
        for (final InitListener l : listeners) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onInitializationComplete(status);
                }
            });
        }
    }
}
