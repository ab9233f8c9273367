/*
 * Drives MainActivity under Robolectric through its controls, dialogs, menu, permission answers
 * and its ad, consent and billing paths, checking both the widgets and the "prefPro" keys they
 * write. Statics that outlive a test, including singletons, ad fills, owned purchases and the
 * service's running flag, are cleared before each test. start() builds a fresh activity and drains
 * the main looper in timed rounds, because start-up work finishes on background threads that post
 * back. Many tests start a second activity to see what the first left behind in preferences or
 * statics.
 */
package com.mivofen.buttonapppro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.service.AccessServicePro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.ui.ActivityHolder;
import util.AppUtils;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] POST = {Manifest.permission.POST_NOTIFICATIONS};
    private Application app;
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;

    /**
     * AppUtils.refresh and a null ActivityHolder.instance make the next start read the remove-ads
     * state again and build the consent holder again; the other statics are reset so one test's
     * ad, purchase or service state cannot leak into the next.
     */
    @Before
    public void reset() {
        AppUtils.refresh();
        ActivityHolder.instance = null;
        Y1.b_2.instance = null;
        AccessServicePro.running = false;
        v1.a_2.fill = null;
        com.google.android.gms.internal.ads.Oc.fill = null;
        P0.b_2.owned.clear();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("prefPro", 0);
    }

    /**
     * The controller is kept so a test can destroy this activity later; every start replaces it.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Four rounds of a 50 ms sleep plus a drain give background start-up threads about 200 ms to
     * post back; an interrupt becomes an AssertionError so callers need no throws clause.
     */
    private static void idle() {
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * These are the two secure settings that show the service as switched on, with the component
     * written as package/class.
     */
    private void enableService() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessServicePro.class.getCanonicalName());
    }

    /**
     * Returns the latest dialog even when it has already been dismissed; the cast fails if that
     * dialog is not an AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * String.valueOf turns a missing message into the text "null", so a compare fails rather than
     * throwing.
     */
    private static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /**
     * The drain after the click lets work posted by the button handler run before the next assert.
     */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /**
     * Each call takes one intent off the started-activity queue, so repeated calls see the starts
     * in the order they happened, and null once it is empty.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static boolean checked(MainActivity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /**
     * A bare RoboMenuItem carrying only the id is enough, because onOptionsItemSelected is called
     * directly without an inflated menu.
     */
    private static void menu(MainActivity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    /**
     * The drain lets the spinner's selection callback run, which is where the preference gets
     * saved.
     */
    private static void select(MainActivity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        idle();
    }

    /**
     * Answers a notification-permission request with one result; the request code 0 is passed as
     * is.
     */
    private static void grant(MainActivity a, int result) {
        a.onRequestPermissionsResult(0, POST, new int[]{result});
        idle();
    }

    /**
     * After granting, it polls up to 30 idle rounds, about six seconds, until an interstitial has
     * been loaded.
     */
    private static void loadAds(MainActivity a) {
        grant(a, PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < 30 && a.interstitialAd == null; i++) idle();
    }

    @Test
    public void appStartSetsUpAndRestoresEveryControl() throws Exception {
        // Clearing these singletons and the shared prefs handle makes app.onCreate build them
        // again, as on a cold start.
        q1.B0_2.instance = null;
        FirebaseAnalytics.instance = null;
        AppUtils.prefs = null;
        app.onCreate();
        // Polls every 20 ms for up to 50 tries, about one second, until the flag c set by the
        // start-up work is true.
        for (int i = 0; i < 50 && !q1.B0_2.f().c; i++) Thread.sleep(20);
        assertTrue(q1.B0_2.f().c);
        assertNotNull(AppUtils.prefs);
        assertEquals(Boolean.TRUE, FirebaseAnalytics.getInstance(app).a.collectionEnabled);
        assertEquals(4, FirebaseAnalytics.getInstance(app).consent.size());

        // A stored "ikon" of 3 is split on start into backIcon 3, homeIcon 103 and recentIcon 203,
        // that is 3, 3+100 and 3+200, and the "ikon" key is then removed.
        prefs.edit().putInt("ikon", 3).putInt("Boyut", 40).putInt("Height", 55).putInt("Konumu", 3)
                .putBoolean("UzunBas", true).putBoolean("Rotation", true).putBoolean("Manual", false).commit();
        MainActivity a = start();
        assertEquals(3, prefs.getInt("backIcon", 0));
        assertEquals(103, prefs.getInt("homeIcon", 0));
        assertEquals(203, prefs.getInt("recentIcon", 0));
        assertFalse(prefs.contains("ikon"));
        assertEquals(40, ((SeekBar) a.findViewById(R.id.boyut_bar)).getProgress());
        assertEquals(55, ((SeekBar) a.findViewById(R.id.yukseklik_bar)).getProgress());
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinner_konumu)).getSelectedItemPosition());
        assertTrue(checked(a, R.id.uzun_bas_cb));
        assertTrue(checked(a, R.id.rotation_cb));
        // Rotation stays checked but cannot be changed while the lock-screen option is off, which
        // the lock-screen test shows being enabled and disabled.
        assertFalse(a.findViewById(R.id.rotation_cb).isEnabled());
        // With no "swHide" stored, the always-show box starts checked, and while it is checked the
        // hide spinner is disabled.
        assertTrue(checked(a, R.id.status_bar));
        assertFalse(checked(a, R.id.manual_cb));
        assertFalse(checked(a, R.id.checkbox_keyboard));
        assertEquals(View.VISIBLE, a.findViewById(R.id.yukari_layout).getVisibility());
        assertFalse(a.findViewById(R.id.statuspos_spinner).isEnabled());
    }

    @Test
    public void optimiseDialogNoFinishesAndGoMovesToNotifications() {
        // Without "permAppPro" stored, the first dialog on start is the optimisation prompt.
        MainActivity a = start();
        assertEquals(app.getString(R.string.optimizeDetail), message());
        press(dialog(), BUTTON_NEGATIVE);
        // Its negative button closes the whole activity.
        assertTrue(a.isFinishing());

        MainActivity b = start();
        press(dialog(), BUTTON_POSITIVE);
        // Its positive button stores permAppPro false so the prompt is not shown again.
        assertFalse(prefs.getBoolean("permAppPro", true));
        // Two starts follow in this order: the notification-permission request, then the
        // battery-optimisation settings screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", started().getAction());
        assertArrayEquals(POST, shadowOf(b).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void notificationGrantedStartsAdsInitOnce() {
        // permAppPro false skips the optimisation prompt, so the notification permission is
        // requested straight away on start.
        prefs.edit().putBoolean("permAppPro", false).commit();
        v1.a_2 ad = new v1.a_2();
        v1.a_2.fill = ad;
        MainActivity a = start();
        assertArrayEquals(POST, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The ad is not taken before the permission answer comes in.
        assertSame(ad, v1.a_2.fill);
        loadAds(a);
        assertTrue(prefs.getBoolean("Notification", false));
        assertSame(ad, a.interstitialAd);

        MainActivity b = start();
        // With consentRequested already set, the grant leaves the new v1.a_2.fill in place.
        b.consentRequested.set(true);
        v1.a_2.fill = new v1.a_2();
        grant(b, PackageManager.PERMISSION_GRANTED);
        assertNotNull(v1.a_2.fill);
    }

    @Test
    public void notificationDeniedWarnsOnlyWithRationale() {
        prefs.edit().putBoolean("permAppPro", false).commit();
        MainActivity a = start();
        // Denied without a rationale: no warning dialog appears, and consentRequested is set at
        // once.
        grant(a, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(a.consentRequested.get());

        // Once the rationale flag is true, a denial brings up the warning dialog, stores
        // Notification false, and leaves consentRequested unset until that dialog's negative
        // button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(POST[0], true);
        MainActivity b = start();
        grant(b, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.WarningMsg), message());
        assertFalse(prefs.getBoolean("Notification", true));
        assertFalse(b.consentRequested.get());
        press(dialog(), BUTTON_NEGATIVE);
        assertTrue(b.consentRequested.get());
    }

    @Test
    public void positionSpinnerSavesAndGatesMoveBars() {
        MainActivity a = start();
        // Positions 0 and 1 enable only the up bar and position 3 enables only the down bar; each
        // choice is saved as "Konumu".
        select(a, R.id.spinner_konumu, 1);
        assertTrue(a.moveUpBar.isEnabled());
        assertFalse(a.moveDownBar.isEnabled());
        select(a, R.id.spinner_konumu, 3);
        assertEquals(3, prefs.getInt("Konumu", -1));
        assertFalse(a.moveUpBar.isEnabled());
        assertTrue(a.moveDownBar.isEnabled());
        select(a, R.id.spinner_konumu, 0);
        assertEquals(0, prefs.getInt("Konumu", -1));
        assertTrue(a.moveUpBar.isEnabled());
        assertFalse(a.moveDownBar.isEnabled());
    }

    @Test
    public void hideSpinnerSavesDelayAndGatesAlwaysShow() {
        MainActivity a = start();
        // Hide-spinner entry 11 stores HidePos 11 and Hide 15000 ms, and clears and disables the
        // always-show box; entry 0 stores Hide 0 and checks and enables that box again.
        select(a, R.id.statuspos_spinner, 11);
        assertEquals(11, prefs.getInt("HidePos", -1));
        assertEquals(15000, prefs.getInt("Hide", -1));
        assertFalse(checked(a, R.id.status_bar));
        assertFalse(a.findViewById(R.id.status_bar).isEnabled());
        select(a, R.id.statuspos_spinner, 0);
        assertEquals(0, prefs.getInt("Hide", -1));
        assertTrue(checked(a, R.id.status_bar));
        assertTrue(a.findViewById(R.id.status_bar).isEnabled());
    }

    @Test
    public void checkBoxesSaveTheirKeys() {
        MainActivity a = start();
        int[] ids = {R.id.uzun_bas_cb, R.id.uzun_bas2_cb, R.id.checkbox_keyboard, R.id.checkbox_keyboardH,
                R.id.lock_screen, R.id.rotation_cb, R.id.status_bar, R.id.manual_cb};
        // Keys line up with the ids by index. The default passed to getBoolean is the opposite of
        // the expected value, so a key that was never written fails the check.
        String[] keys = {"UzunBas", "UzunBas2", "Keyboard", "KeyboardH", "LockScreen", "Rotation", "swHide", "Manual"};
        for (int i = 0; i < ids.length; i++) {
            boolean now = !checked(a, ids[i]);
            click(a, ids[i]);
            assertEquals(keys[i], now, checked(a, ids[i]));
            assertEquals(keys[i], now, prefs.getBoolean(keys[i], !now));
        }
    }

    @Test
    public void longPressAndSecondaryExcludeEachOther() {
        MainActivity a = start();
        // Turning on the long-press box clears the secondary box and its stored key, and the
        // reverse also holds.
        click(a, R.id.uzun_bas2_cb);
        click(a, R.id.uzun_bas_cb);
        assertFalse(checked(a, R.id.uzun_bas2_cb));
        assertFalse(prefs.getBoolean("UzunBas2", true));
        click(a, R.id.uzun_bas2_cb);
        assertFalse(checked(a, R.id.uzun_bas_cb));
        assertFalse(prefs.getBoolean("UzunBas", true));
    }

    @Test
    public void keyboardOptionsExcludeEachOtherAndLockScreen() {
        MainActivity a = start();
        // Turning on the keyboard box clears keyboardH and lock screen and disables the down bar;
        // turning keyboardH back on then clears the keyboard box and its key.
        click(a, R.id.checkbox_keyboardH);
        click(a, R.id.lock_screen);
        click(a, R.id.checkbox_keyboard);
        assertFalse(checked(a, R.id.checkbox_keyboardH));
        assertFalse(checked(a, R.id.lock_screen));
        assertFalse(prefs.getBoolean("LockScreen", true));
        assertFalse(a.moveDownBar.isEnabled());
        click(a, R.id.checkbox_keyboardH);
        assertFalse(checked(a, R.id.checkbox_keyboard));
        assertFalse(prefs.getBoolean("Keyboard", true));
    }

    @Test
    public void lockScreenForcesPositionZeroAndLongPressOff() {
        // Position 2, long press on and MoveDown 9 are stored first, so the assertions show the
        // lock-screen box overwriting each of them.
        prefs.edit().putInt("Konumu", 2).putBoolean("UzunBas", true).putInt("MoveDown", 9).commit();
        MainActivity a = start();
        click(a, R.id.lock_screen);
        idle();
        Spinner position = a.findViewById(R.id.spinner_konumu);
        assertEquals(0, prefs.getInt("Konumu", -1));
        assertEquals(0, prefs.getInt("MoveDown", -1));
        assertFalse(prefs.getBoolean("UzunBas", true));
        assertFalse(checked(a, R.id.uzun_bas_cb));
        assertFalse(a.findViewById(R.id.uzun_bas_cb).isEnabled());
        assertTrue(a.findViewById(R.id.rotation_cb).isEnabled());
        assertEquals(0, position.getSelectedItemPosition());
        assertFalse(position.isEnabled());
        // Turning lock screen off enables position and long press again and disables rotation; the
        // values it zeroed stay as they are.
        click(a, R.id.lock_screen);
        assertTrue(position.isEnabled());
        assertTrue(a.findViewById(R.id.uzun_bas_cb).isEnabled());
        assertFalse(a.findViewById(R.id.rotation_cb).isEnabled());
    }

    @Test
    public void alwaysShowGatesHideSpinnerAndLongPress() {
        MainActivity a = start();
        // Always-show starts checked, so this click turns it off: swHide becomes false, the hide
        // spinner is enabled, and long press is cleared and disabled along with the secondary box.
        click(a, R.id.uzun_bas_cb);
        click(a, R.id.status_bar);
        assertFalse(prefs.getBoolean("swHide", true));
        assertTrue(a.findViewById(R.id.statuspos_spinner).isEnabled());
        assertFalse(checked(a, R.id.uzun_bas_cb));
        assertFalse(a.findViewById(R.id.uzun_bas_cb).isEnabled());
        assertFalse(a.secondaryBox.isEnabled());
        click(a, R.id.status_bar);
        assertFalse(a.findViewById(R.id.statuspos_spinner).isEnabled());
        assertTrue(a.findViewById(R.id.uzun_bas_cb).isEnabled());
    }

    @Test
    public void manualHidesMoveRowsAndZeroesOffsets() {
        // Manual off with MoveUp 30 shows the move rows and restores the up bar to 30 on start.
        prefs.edit().putBoolean("Manual", false).putInt("MoveUp", 30).commit();
        MainActivity a = start();
        assertEquals(30, a.moveUpBar.getProgress());
        // Turning manual on hides both move rows and sets MoveUp back to 0 in the preferences and
        // on the bar.
        click(a, R.id.manual_cb);
        assertEquals(View.GONE, a.findViewById(R.id.yukari_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.asagi_layout).getVisibility());
        assertEquals(0, prefs.getInt("MoveUp", -1));
        assertEquals(0, a.moveUpBar.getProgress());
        click(a, R.id.manual_cb);
        assertEquals(View.VISIBLE, a.findViewById(R.id.asagi_layout).getVisibility());
    }

    @Test
    public void seekBarsSaveOnReleaseAndTellTheRunningService() {
        prefs.edit().putBoolean("Manual", false).commit();
        MainActivity a = start();
        SeekBar size = a.findViewById(R.id.boyut_bar);
        // Moving a bar does not save it; while the service is off no content description is set
        // either.
        size.setProgress(40);
        assertNull(size.getContentDescription());
        assertFalse(prefs.contains("Boyut"));

        // With the service enabled, every progress change writes "key,value" into the bar's
        // content description, and the value is saved only when the touch ends.
        enableService();
        int[] ids = {R.id.boyut_bar, R.id.seffaflik_bar, R.id.yukseklik_bar, R.id.trans_ikon_bar, R.id.ikon_bar,
                R.id.yukari_bar, R.id.asagi_bar};
        String[] keys = {"Boyut", "Seffaflik", "Height", "Size", "TransIcon", "MoveUp", "MoveDown"};
        for (int i = 0; i < ids.length; i++) {
            SeekBar bar = a.findViewById(ids[i]);
            // Bar i is stepped from 1 to 20+i, so Height at i=2 ends at 22 and MoveDown at i=6
            // ends at 26.
            for (int p = 1; p <= 20 + i; p++) bar.setProgress(p);
            assertEquals(keys[i] + "," + (20 + i), String.valueOf(bar.getContentDescription()));
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(keys[i], 20 + i, prefs.getInt(keys[i], -1));
        }
        // MoveUp was saved as 25, yet it reads 0 after MoveDown is set, so moving the down bar
        // zeroes the up bar and its key.
        assertEquals(0, a.moveUpBar.getProgress());
        assertEquals(0, prefs.getInt("MoveUp", -1));
    }

    @Test
    public void accessButtonAsksOverlayThenAccessibilityAndFollowsTheSetting() {
        MainActivity a = start();
        Button button = a.accessButton;
        assertEquals(app.getString(R.string.give_authority_access), button.getText().toString());
        // Without overlay permission the first click opens the overlay settings screen for this
        // package; once permission is granted, the next click opens accessibility settings.
        button.performClick();
        Intent overlay = started();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        button.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());

        enableService();
        // Notifying the enabled-services URI reaches the activity's observer, which refreshes the
        // button to Ready.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), null);
        idle();
        assertEquals(app.getString(R.string.Ready), button.getText().toString());
    }

    @Test
    public void runningServiceTurnOffDialogSendsSetOnFalse() {
        // These keys are set so that no start-up dialog is shown, which leaves the turn-off dialog
        // as the latest one.
        prefs.edit().putBoolean("permAppPro", false).putBoolean("rated", true).putBoolean("FirstRun", false)
                .putBoolean("NoMore", false).commit();
        enableService();
        AccessServicePro.running = true;
        MainActivity a = start();
        assertEquals(app.getString(R.string.Ready), a.accessButton.getText().toString());
        a.accessButton.performClick();
        assertEquals(app.getString(R.string.perm_turn_off2), String.valueOf(shadowOf(dialog()).getTitle()));
        press(dialog(), BUTTON_POSITIVE);
        // Confirming the turn-off leaves "setOn,false" as the button's content description.
        assertEquals("setOn,false", String.valueOf(a.accessButton.getContentDescription()));
    }

    @Test
    public void prefButtonListOpensTheChosenScreen() {
        MainActivity a = start();
        click(a, R.id.buton_pref);
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.title_pref), list.getItems()[0].toString());
        // Item 0 of the list carries the title_pref text; picking item 1 opens AboutActivity and
        // dismisses the list.
        list.clickOnItem(1);
        idle();
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void menuOpensStoreHelpAboutAndThemes() {
        MainActivity a = start();
        menu(a, R.id.action_store);
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        // With checkActivities on, a start that no activity resolves throws. The market link
        // therefore fails here and the store item falls back to the web link that the browser
        // entry resolves.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu(a, R.id.action_store);
        assertEquals(web.getDataString(), started().getDataString());
        shadowOf(app).checkActivities(false);

        // Help opens a dialog, About and pref open their screens directly.
        menu(a, R.id.action_help);
        assertEquals(app.getString(R.string.help_message_new), message());
        menu(a, R.id.action_info);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        menu(a, R.id.action_pref);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loadedInterstitialShowsBeforeTheNextScreen() {
        prefs.edit().putBoolean("permAppPro", false).commit();
        v1.a_2 ad = new v1.a_2();
        v1.a_2.fill = ad;
        MainActivity a = start();
        loadAds(a);
        // The start-up intents are cleared so the null below proves the settings screen has not
        // been started yet.
        shadowOf(app).clearNextStartedActivities();
        // With an interstitial loaded, the menu shows the ad first; the settings screen starts
        // only after the looper drains.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_pref));
        assertTrue(ad.shown);
        assertNull(started());
        idle();
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void safeModeKeepsExactlySixKeysAndRestarts() {
        MainActivity a = start();
        String[] kept = {"NoMore", "LastPromo", "isRemoveAd", "Unlock", "permAppPro", "rated"};
        // Other keys such as Boyut, FirstRun and backIcon are written next to the six protected
        // ones to show that they get removed.
        SharedPreferences.Editor e = prefs.edit().putInt("Boyut", 5).putBoolean("FirstRun", false).putInt("backIcon", 7);
        for (String k : kept) e.putBoolean(k, true);
        e.commit();
        menu(a, R.id.action_safe);
        assertEquals(app.getString(R.string.backup_message), message());
        press(dialog(), BUTTON_POSITIVE);
        // After the safe-mode confirm, exactly the six protected keys are left.
        assertEquals(new HashSet<>(Arrays.asList(kept)), prefs.getAll().keySet());
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart uses CLEAR_TASK, so the old task's activities are dropped.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void removeAdsShowsTheUnpaidAnswer() {
        MainActivity a = start();
        // With the default network the remove-ads item shows the Ads toast and a product_error
        // dialog, and stores nothing.
        menu(a, R.id.action_ad);
        assertEquals(app.getString(R.string.Ads), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.product_error), message());
        assertTrue(AppUtils.isAdsEnabled(app));
        assertFalse(prefs.contains("isRemoveAd"));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Empty network capabilities count as no network here, so the item shows the title_ad
        // dialog with the manual message instead.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        menu(a, R.id.action_ad);
        assertEquals(app.getString(R.string.title_ad), String.valueOf(shadowOf(dialog()).getTitle()));
        assertEquals(app.getString(R.string.manual), message());
    }

    @Test
    public void ownedPurchaseTurnsAdsOff() throws Exception {
        MainActivity a = start();
        menu(a, R.id.action_ad);
        // The purchase is built from JSON for the remove-ads product with purchaseState 0 and
        // acknowledged false.
        Purchase bought = new Purchase("{\"productId\":\"" + app.getString(R.string.remove_ads_product)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}");
        P0.b_2.owned.add(bought);
        // The owned list is passed to consentForm.b.a together with a P0.g built from 0; after the
        // drain isRemoveAd is stored and isAdsEnabled reads false.
        a.consentForm.b.a(new P0.g(0), new ArrayList<>(P0.b_2.owned));
        idle();
        assertTrue(prefs.getBoolean("isRemoveAd", false));
        assertFalse(AppUtils.isAdsEnabled(app));
        // A new start then hides the ad container and the remove-ads menu item.
        MainActivity b = start();
        assertEquals(View.GONE, b.adContainer.getVisibility());
        Menu items = new RoboMenu(b);
        b.onCreateOptionsMenu(items);
        assertFalse(items.findItem(R.id.action_ad).isVisible());
    }

    @Test
    public void consentItemOnlyWhenPrivacyOptionsRequired() {
        prefs.edit().putBoolean("permAppPro", false).commit();
        MainActivity a = start();
        Menu items = new RoboMenu(a);
        a.onCreateOptionsMenu(items);
        // By default the consent item stays hidden.
        assertFalse(items.findItem(R.id.action_consent).isVisible());

        ((Y1.N_2) ((Y1.H) Y1.b_2.c(app).z).a_4()).privacyOptions = 3;
        // After privacyOptions is set to 3 on the object behind Y1.b_2.c(app).z, a start followed
        // by a grant shows the consent item.
        MainActivity b = start();
        grant(b, PackageManager.PERMISSION_GRANTED);
        items = new RoboMenu(b);
        b.onCreateOptionsMenu(items);
        assertTrue(items.findItem(R.id.action_consent).isVisible());
        // Choosing the consent item puts a different object into forms.d and shows no toast.
        Y1.i_2 forms = (Y1.i_2) ((Y1.H) Y1.b_2.c(app).x).a_4();
        Object form = forms.d.get();
        menu(b, R.id.action_consent);
        assertNotSame(form, forms.d.get());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void reviewDialogOnceWithRateNoAndCancel() {
        prefs.edit().putBoolean("permAppPro", false).commit();
        enableService();
        v1.a_2 ad = new v1.a_2();
        v1.a_2.fill = ad;
        MainActivity a = start();
        loadAds(a);
        // With the service enabled and ads loaded, the review dialog comes up, and rated is
        // already stored true while it is showing.
        AlertDialog review = dialog();
        assertTrue(message().startsWith(app.getString(R.string.GetReview)));
        assertTrue(prefs.getBoolean("rated", false));
        // Positive opens the market link, negative opens a chooser around a SENDTO intent with a
        // bare mailto:, and neutral shows the loaded interstitial.
        press(review, BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        press(review, BUTTON_NEGATIVE);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        press(review, BUTTON_NEUTRAL);
        assertTrue(ad.shown);

        // Since rated is now true, the next start shows the first-run remove-ads dialog instead of
        // the review dialog.
        start();
        assertEquals(app.getString(R.string.AdRemoveInfo), message());
    }

    @Test
    public void firstRunAdDialogThenPromoAtMostEverySixMinutes() {
        prefs.edit().putBoolean("permAppPro", false).putBoolean("rated", true).commit();
        enableService();
        // A first run stores FirstRun false and LastPromo set to the current time, checked here to
        // within ten seconds.
        start();
        assertEquals(app.getString(R.string.AdRemoveInfo), message());
        assertFalse(prefs.getBoolean("FirstRun", true));
        long shown = prefs.getLong("LastPromo", 0);
        assertTrue(shown > System.currentTimeMillis() - 10000);
        press(dialog(), BUTTON_POSITIVE);
        // Positive on the first-run dialog stores NoMore false and shows the Ads toast.
        assertFalse(prefs.getBoolean("NoMore", true));
        assertEquals(app.getString(R.string.Ads), ShadowToast.getTextOfLatestToast());

        // With NoMore set and the last promo 300 000 ms ago, a start adds no dialog; at 400 000 ms
        // ago the promo appears, so the gap lies between those two values.
        prefs.edit().putBoolean("NoMore", true).putLong("LastPromo", System.currentTimeMillis() - 300000).commit();
        int dialogs = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        prefs.edit().putLong("LastPromo", System.currentTimeMillis() - 400000).commit();
        start();
        assertEquals(app.getString(R.string.AdRemove), message());
        // Negative on the promo stores NoMore false, and with that the next start shows no further
        // dialog, which the count of shown dialogs confirms.
        press(dialog(), BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("NoMore", true));
        start();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void updateCheckOnlyWithANetwork() {
        MainActivity a = start();
        G2.d manager = (G2.d) a.analyticsHelper.updateManager;
        // The update listener is registered on start and removed when the activity is destroyed.
        assertTrue(manager.b.listeners.contains(a.analyticsHelper.updateListener));
        controller.destroy();
        assertTrue(manager.b.listeners.isEmpty());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no usable network, start never creates the analytics helper, so no update check is
        // set up.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertNull(start().analyticsHelper);
    }
}
