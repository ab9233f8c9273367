/*
 * Drives SettingActivity under Robolectric and checks how taps on its 33 theme rows, the custom
 * and back-key switches, the lock banner, the unlock button and the options menu show up in the
 * views and in the "prefPro" preferences. Each test opens a fresh activity through open(), which
 * runs the lifecycle and then drains the main looper so posted work has finished before any
 * assertion. setUp clears static state held in several classes and marks the accessibility service
 * as enabled in secure settings. picks() and icons() turn the selection state and the stored key
 * icons into short strings that the assertions compare.
 */
package com.mivofen.buttonapppro.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Oc;
import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.service.AccessServicePro;
import com.mivofen.buttonapppro.view.ActionViewTheme;
import com.mivofen.buttonapppro.view.ThemeScrollPro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application ctx;
    private SharedPreferences prefs;

    /**
     * Static fields can keep their values between tests in one run, so each one the activity reads
     * is reset here before any activity is built.
     */
    @Before
    public void setUp() {
        util.AppUtils.refresh();
        app.ui.ActivityHolder.instance = null;
        Y1.b_2.instance = null;
        AccessServicePro.running = false;
        v1.a_2.fill = null;
        Oc.fill = null;
        P0.b_2.owned.clear();
        ctx = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the activity is expected to read and write this same file.
        prefs = ctx.getSharedPreferences("prefPro", 0);
        // The service is enabled unless a test turns it off.
        Settings.Secure.putInt(ctx.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled-services entry has the form package/class, which is how the activity can
        // find its own service listed.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                ctx.getPackageName() + "/" + AccessServicePro.class.getCanonicalName());
    }

    /**
     * setup() runs create, start and resume, and idle() then runs any tasks those steps posted, so
     * views and saved state are settled on return.
     */
    private static SettingActivity open() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Runs only the main-looper tasks that are due now; delayed tasks need idleFor, as in the
     * locked-theme test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * i must lie in 0..32; themeViewIds maps a theme index to its row view.
     */
    private static ActionViewTheme row(SettingActivity a, int i) {
        return a.findViewById(a.themeViewIds[i]);
    }

    /**
     * A fully selected row is reported once as "rowN", and its keys are then skipped, so the
     * string stays short. Tokens follow row order and then back, home, recent within a row: back
     * and recent on row 1 with home on row 4 give "back1 recent1 home4".
     */
    private static String picks(SettingActivity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 33; i++) {
            ActionViewTheme r = row(a, i);
            if (r.isSelected()) s.append(" row").append(i);
            if (r.backView.isSelected() && !r.isSelected()) s.append(" back").append(i);
            if (r.homeView.isSelected() && !r.isSelected()) s.append(" home").append(i);
            if (r.recentView.isSelected() && !r.isSelected()) s.append(" recent").append(i);
        }
        return s.toString().trim();
    }

    /**
     * A key that was never saved reads as -1, so an untouched file gives "-1,-1,-1".
     */
    private String icons() {
        return prefs.getInt("backIcon", -1) + "," + prefs.getInt("homeIcon", -1) + "," + prefs.getInt("recentIcon", -1);
    }

    /**
     * Each call consumes the next started service, and returns null when none was started since
     * the last call.
     */
    private Intent nextService() {
        return shadowOf(ctx).getNextStartedService();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void openShowsRowsSavedThemeAndLock() {
        // Theme 4 is stored as 4, 104 and 204, one hundred apart per key, the same pattern the
        // later tests check after each pick.
        prefs.edit().putInt("backIcon", 4).putInt("homeIcon", 104).putInt("recentIcon", 204).putInt("count", 1).commit();
        SettingActivity a = open();
        assertEquals("row4", picks(a));
        assertFalse(((CompoundButton) a.findViewById(R.id.custom_switch)).isChecked());
        for (int i = 0; i < 33; i++) {
            ActionViewTheme r = row(a, i);
            assertEquals(i, r.id);
            assertEquals(R.id.back, ((ViewGroup) r.findViewById(R.id.linearTheme)).getChildAt(0).getId());
            // The selected row's home key is dark grey, rows 0 to 5 are grey and all later rows
            // are light grey.
            int grey = i == 4 ? Color.DKGRAY : i < 6 ? Color.GRAY : Color.LTGRAY;
            assertEquals("row " + i, new PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_ATOP), r.homeView.getColorFilter());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.lock_layout).getVisibility());
        // With count 1 the banner shows 2, which fits the three ads needed for the unlock in
        // threeRewardedAdsUnlockEveryTheme.
        assertEquals(a.getString(R.string.countdown_prefix) + " 2 " + a.getString(R.string.countdown_suffix),
                ((TextView) a.findViewById(R.id.countdown_text)).getText().toString());
    }

    @Test
    public void openRestoresCustomKeysAndBackKeyOrder() {
        // With custom on, the three keys sit on different rows (2, 5 and 7), so picks reports each
        // key on its own.
        prefs.edit().putBoolean("custom", true).putBoolean("GeriTusu", true)
                .putInt("backIcon", 2).putInt("homeIcon", 105).putInt("recentIcon", 207).commit();
        SettingActivity a = open();
        assertTrue(((CompoundButton) a.findViewById(R.id.custom_switch)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.back_switch)).isChecked());
        assertEquals("back2 home5 recent7", picks(a));
        // In custom mode a whole row no longer takes clicks; only its single keys do.
        assertFalse(row(a, 0).isClickable());
        // GeriTusu puts the recent key first in each row.
        assertEquals(R.id.recent, ((ViewGroup) row(a, 0).findViewById(R.id.linearTheme)).getChildAt(0).getId());
    }

    @Test
    public void pickFreeThemeSavesAllKeysAndReloadsService() {
        SettingActivity a = open();
        row(a, 3).performClick();
        assertEquals("row3", picks(a));
        assertEquals("3,103,203", icons());
        Intent reload = nextService();
        // After a pick the activity starts AccessServicePro with action "uncle", which the service
        // tests show makes it reread the preferences.
        assertEquals("uncle", reload.getAction());
        assertEquals(AccessServicePro.class.getName(), reload.getComponent().getClassName());

        // Picking row 0 puts row 3's keys back to the plain grey of rows 0 to 5.
        row(a, 0).performClick();
        for (ImageView key : new ImageView[]{row(a, 3).backView, row(a, 3).homeView, row(a, 3).recentView})
            assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP), key.getColorFilter());
    }

    @Test
    public void customModeSavesOneKeyAndCollapsesBack() {
        SettingActivity a = open();
        CompoundButton custom = a.findViewById(R.id.custom_switch);
        custom.performClick();
        assertTrue(prefs.getBoolean("custom", false));
        // With nothing saved, row 1 is the default selection, and turning custom on splits it into
        // its three keys.
        assertEquals("back1 home1 recent1", picks(a));
        row(a, 4).homeView.performClick();
        // Only the tapped key is written; the other two stay absent and read as -1.
        assertEquals("-1,104,-1", icons());
        assertEquals("back1 recent1 home4", picks(a));
        row(a, 4).backView.performClick();
        row(a, 4).recentView.performClick();
        custom.performClick();
        assertFalse(prefs.getBoolean("custom", true));
        // When all three keys end up on one row, turning custom off merges them back into that row
        // and writes all three values.
        assertEquals("row4", picks(a));
        assertEquals("4,104,204", icons());

        custom.performClick();
        row(a, 0).backView.performClick();
        row(a, 3).homeView.performClick();
        custom.performClick();
        // With mixed rows (back 0, home 3, recent 4), turning custom off takes the back key's row,
        // giving 0,100,200.
        assertEquals("0,100,200", icons());
    }

    @Test
    public void backKeySwitchSavesAndReversesEveryRow() {
        SettingActivity a = open();
        ((CompoundButton) a.findViewById(R.id.back_switch)).performClick();
        assertTrue(prefs.getBoolean("GeriTusu", false));
        // Every row, not just the selected one, swaps its back and recent keys.
        for (int i = 0; i < 33; i++) {
            ViewGroup keys = row(a, i).findViewById(R.id.linearTheme);
            assertEquals(R.id.recent, keys.getChildAt(0).getId());
            assertEquals(R.id.back, keys.getChildAt(2).getId());
        }
    }

    @Test
    public void lockedThemeTapSavesNothingAndShakesBanner() {
        SettingActivity a = open();
        ThemeScrollPro scroll = a.findViewById(R.id.theme_scroll);
        // Scrolling down first lets the check below show that the tap jumps to the top and the
        // next draw restores the scroll.
        scroll.scrollTo(0, 600);
        assertEquals(600, scroll.getScrollY());
        row(a, 10).performClick();
        // Row 10 is locked, so the default selection of row 1 stays, nothing is written and no
        // service is started.
        assertEquals("row1", picks(a));
        assertEquals("-1,-1,-1", icons());
        assertNull(nextService());
        assertEquals(0, scroll.getScrollY());
        View lock = a.findViewById(R.id.lock_layout);
        assertTrue(lock.getAnimation() instanceof TranslateAnimation);
        // After two seconds the banner's tag is cleared, and the following draw puts the scroll
        // back at 600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(lock.getTag());
        View decor = a.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(600, scroll.getScrollY());
    }

    @Test
    public void unlockWithoutAdShowsNotReadyAndOkAsksAgain() {
        SettingActivity a = open();
        a.findViewById(R.id.unlock_button).performClick();
        AlertDialog notReady = dialog();
        assertEquals(a.getString(R.string.ad_not_ready), shadowOf(notReady).getMessage().toString());
        // Whatever instance is in Oc.fill when OK is tapped ends up as the activity's adLoader;
        // tapping OK unlocks nothing and leaves the banner up.
        Oc ad = Oc.fill = new Oc();
        notReady.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(notReady.isShowing());
        assertSame(ad, a.adLoader);
        assertFalse(prefs.getBoolean("Unlock", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lock_layout).getVisibility());
    }

    @Test
    public void threeRewardedAdsUnlockEveryTheme() {
        Oc.fill = new Oc();
        SettingActivity a = open();
        // Each tap uses the instance in Oc.fill, then a fresh one is put in place and the looper
        // is drained before the next tap.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.unlock_button).performClick();
            Oc.fill = new Oc();
            idle();
        }
        assertTrue(prefs.getBoolean("Unlock", false));
        assertEquals(3, prefs.getInt("count", 0));
        assertEquals(View.GONE, a.findViewById(R.id.lock_layout).getVisibility());
        row(a, 10).performClick();
        // Once unlocked, a theme past the free rows saves like any other: 10,110,210.
        assertEquals("10,110,210", icons());
    }

    @Test
    public void savedUnlockOpensEveryThemeWithoutBanner() {
        // A saved Unlock flag alone hides the banner and opens rows up to the last index, 32.
        prefs.edit().putBoolean("Unlock", true).commit();
        SettingActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.lock_layout).getVisibility());
        row(a, 32).performClick();
        assertEquals("32,132,232", icons());
    }

    @Test
    public void optionsOkReloadsServiceOrShowsNotice() {
        SettingActivity a = open();
        shadowOf(a).clickMenuItem(R.id.action_options);
        assertEquals(a.getString(R.string.apply_keys), shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("uncle", nextService().getAction());
        // Turning the accessibility setting off makes the same OK tap show a notice and start no
        // service.
        Settings.Secure.putInt(ctx.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        shadowOf(a).clickMenuItem(R.id.action_options);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(a.getString(R.string.service_notice), shadowOf(dialog()).getMessage().toString());
        assertNull(nextService());
    }

    @Test
    public void upFinishes() {
        SettingActivity a = open();
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
