/*
 * Checks AboutActivity's battery-optimisation banner and dialog, its banner ad and interstitial,
 * the contact button and the up button. State kept in statics between tests is cleared before each
 * one: AppUtils forgets its cached remove-ads answer, no interstitial is offered through
 * v1.a_2.fill, and the app starts out not exempt from battery optimisation. Tests that need ads
 * off or an interstitial set those statics again themselves before they build the activity.
 */
package com.mivofen.buttonapppro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.mivofen.buttonapppro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this, isAdsEnabled would keep the answer cached by an earlier test and ignore
        // the preferences this test writes.
        util.AppUtils.refresh();
        v1.a_2.fill = null;
        setExempt(false);
    }

    /**
     * The PowerManager shadow answers isIgnoringBatteryOptimizations for the app's package from
     * this value.
     */
    private void setExempt(boolean exempt) {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), exempt);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The email intent sits inside the chooser's EXTRA_INTENT; it must be a SENDTO intent whose
     * data equals the mailto URI built with Uri.fromParts.
     */
    private static void assertEmailChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "support@example.com", null), mail.getData());
    }

    @Test
    public void batteryBannerFollowsExemptionOnResume() {
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        // The banner starts visible because setUp cleared the exemption.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.battery_banner).getVisibility());
        setExempt(true);
        // Changing the exemption alone does not hide the banner; the pause and resume make the
        // activity check it again.
        c.pause().resume();
        assertEquals(View.GONE, c.get().findViewById(R.id.battery_banner).getVisibility());
    }

    @Test
    public void adViewShownOnlyWhileAdsOn() {
        AboutActivity on = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, on.findViewById(R.id.about_adview).getVisibility());
        assertNotNull(on.AdView_Home.request);

        // The remove-ads flag is written with commit so it is on disk before refresh() makes the
        // next isAdsEnabled call read it.
        app.getSharedPreferences("prefPro", 0).edit().putBoolean("isRemoveAd", true).commit();
        util.AppUtils.refresh();
        // An interstitial is on offer here, so the null interstitialAd below shows that none is
        // picked up while ads are off.
        v1.a_2.fill = new v1.a_2();
        AboutActivity off = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, off.findViewById(R.id.about_adview).getVisibility());
        assertNull(off.interstitialAd);
    }

    @Test
    public void batteryDialogPositiveOpensSettingsNegativeCloses() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.battery_button).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Either button dismisses the dialog; positive also starts the battery-optimisation
        // settings screen.
        assertFalse(d.isShowing());
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", sa.getNextStartedActivity().getAction());

        a.findViewById(R.id.battery_button).performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        // After the negative button nothing new has been started.
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    public void contactOpensEmailChooser() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        a.findViewById(R.id.contact_button).performClick();
        assertEmailChooser(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void contactShowsInterstitialThenEmailOnceAfterDismissal() {
        v1.a_2 ad = new v1.a_2();
        v1.a_2.fill = ad;
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        assertSame(ad, a.interstitialAd);
        a.findViewById(R.id.contact_button).performClick();
        // With an interstitial loaded, the click shows the ad first and the email chooser waits.
        assertTrue(ad.shown);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        // The chooser starts only once the looper runs after the ad, and the null that follows
        // shows it started exactly once; the ad reference is then cleared.
        assertEmailChooser(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(a.interstitialAd);
    }

    @Test
    public void upFinishes() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // clickMenuItem returns true only when the activity handled the home item.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }
}
