/*
 * Screen showing the about layout, a contact button, a battery-optimization banner and ads. The
 * banner is visible only while the app is not exempt from battery optimization. Its button
 * listener is attached only in that case, and the banner is rechecked in onResume so that
 * returning from system settings updates it. When ads are enabled, onCreate loads the banner ad
 * and requests an interstitial if none is held; otherwise the ad view is hidden. onPause, onResume
 * and onDestroy forward to the ad view's c(), d() and a() whenever it exists.
 */
package com.mivofen.buttonapppro.activity;

import callback.AdInitCallback;

import app.ui.listener.AboutClickListener;
import app.ui.listener.ActivityCallback;
import app.ui.listener.BaseActivity;

import util.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivofen.buttonapppro.R;

import com.google.android.gms.ads.AdView;

import k1.d;
import k1.g;

import v1.a_2;

import z3.c_2;

public class AboutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView; the platform throws if it is called
        // after content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.activity_about);

        //EdgeToEdge
        View _root = findViewById(R.id.about_root);
        // The insets listener is only attached when the layout actually contains the root view.
        if (_root != null) {
            AdInitCallback insetsListener = new AdInitCallback(15);
            _root.setOnApplyWindowInsetsListener(insetsListener);
        }

        // Both banner fields must be assigned before refreshBatteryBanner runs, because it reads
        // them.
        batteryBanner = (LinearLayout) findViewById(R.id.battery_banner);
        batteryButton = (Button) findViewById(R.id.battery_button);
        refreshBatteryBanner();
        ((Button)findViewById(R.id.contact_button)).setOnClickListener(new AboutClickListener(this,1));

        //StartAD
        AdView_Home = (AdView)findViewById(R.id.about_adview);
        if (AppUtils.isAdsEnabled(this)) {
            try {
                AdView_Home.b(new d(new c_2(25)));
            } catch (Exception _ex) {
                _ex.fillInStackTrace();
            }

            // The interstitial is requested only when interstitialAd is null, so an ad already
            // held is not replaced. The result goes to ActivityCallback.
            if (interstitialAd == null)
                a_2.a(this,getString(R.string.interstitial_id),new d(new c_2(25)), new ActivityCallback(this,0));

        }else
            AdView_Home.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        g adView = AdView_Home;
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow calls i().b() and then closes the screen; returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            i().b();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        g adView = AdView_Home;
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshBatteryBanner();
        g adView = AdView_Home;
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * Returns true below API 23, where per-app battery optimization does not exist, and when no
     * PowerManager is available. In both cases the banner stays hidden.
     */
    public final boolean isBatteryOptimizationIgnored() {
        boolean ignoringBatteryOptimizations;
        synchronized (this) {
            synchronized (this) {
                PowerManager powerManager;
                if (Build.VERSION.SDK_INT >= 23
                        && (powerManager = (PowerManager) getApplicationContext().getSystemService("power")) != null) {
                    ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                } else {
                    ignoringBatteryOptimizations = true;
                }
            }
        }
        return ignoringBatteryOptimizations;
    }

    public final void sendEmail() {
        try {
            // SENDTO with a mailto Uri built from R.string.mail limits the chooser to apps that
            // handle email addresses. Any exception from startActivity is caught.
            startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO",
                    Uri.fromParts("mailto", getString(R.string.mail), null)), getString(R.string.mail_app)));
        }
        catch (Exception _ex){_ex.fillInStackTrace();}
    }

    public final void refreshBatteryBanner() {
        try {
            // 8 is View.GONE and 0 is View.VISIBLE, so the banner shows only while the app is not
            // exempt.
            batteryBanner.setVisibility(isBatteryOptimizationIgnored() ? 8 : 0);

            if (batteryBanner.getVisibility() == 0) {
                // The button gets its listener only while the banner is visible; each refresh
                // while visible attaches a new AboutClickListener.
                batteryButton.setOnClickListener(new AboutClickListener(this,0));
            }
        }
        catch (Exception _ex){_ex.fillInStackTrace();}
    }

    /**
     * Assigned in onCreate; the lifecycle methods null-check it before calling into it.
     */
    public AdView AdView_Home;
    public LinearLayout batteryBanner;
    public Button batteryButton;
    public a_2 interstitialAd;

    public static final int DEFAULT_VALUE = 0;
}
