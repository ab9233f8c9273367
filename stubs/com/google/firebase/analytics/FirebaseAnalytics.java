// Stand-in for FirebaseAnalytics: one instance per process; a is its measurement client, a(Map) sets
// consent. Nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.e0_2;

import java.util.EnumMap;
import java.util.Map;

import Q2.a_2;
import Q2.b_2;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public final e0_2 a = new e0_2();
    public final EnumMap<b_2, a_2> consent = new EnumMap<b_2, a_2>(b_2.class);

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** setConsent */
    public synchronized void a(Map<b_2, a_2> consentSettings) {
        consent.putAll(consentSettings);
    }
}
