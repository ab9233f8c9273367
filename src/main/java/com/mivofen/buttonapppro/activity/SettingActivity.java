/*
 * Screen where the user picks one of 33 icon themes for the back, home and recent buttons. With
 * the custom switch off, one theme covers all three buttons; with it on, each button gets its own
 * theme. Choices are stored in "prefPro" as backIcon = index, homeIcon = index + 100 and
 * recentIcon = index + 200. After each change the screen sends AccessServicePro a start intent if
 * that service is enabled. Themes 0 to 5 are always usable and the rest stay locked until "Unlock"
 * is true; while locked, the screen requests an Oc ad and shows how many of 3 ad views remain. A
 * second switch stores "GeriTusu" and reverses the children of every theme view.
 */
package com.mivofen.buttonapppro.activity;

import callback.AdInitCallback;

import task.BackgroundTask;
import task.UnlockClickListener;

import setup.ConsentListener;

import ui.AdLoadListener;
import app.ui.listener.BaseActivity;
import app.ui.listener.DialogClickListener;
import app.ui.listener.LayoutListener;
import app.ui.listener.SettingThemeAnimationListener;
import app.ui.listener.SwitchMap;

import u.KindOrdinal;

import listener.ThemeSelectListener;

import dialogs.OptionsDialog;

import util.AppUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.service.AccessServicePro;
import com.mivofen.buttonapppro.view.ActionViewTheme;
import com.mivofen.buttonapppro.view.ThemeScrollPro;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Oc;

import java.util.concurrent.atomic.AtomicBoolean;

import k1.d;
import k1.g;

import z3.c_2;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ThemeSelectListener
{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.activity_setting);

        //EdgeToEdge
        View _root = findViewById(R.id.setting_root);
        if (_root != null) {
            AdInitCallback insetsListener = new AdInitCallback(15);
            _root.setOnApplyWindowInsetsListener(insetsListener);
        }

        // The prefs field is set here and is used by selectTheme and onCheckedChanged, which
        // therefore rely on onCreate having run.
        SharedPreferences sh =this.prefs = getApplicationContext().getSharedPreferences("prefPro", MODE_PRIVATE);
        unlocked = sh.getBoolean("Unlock",false);
        // Rewarded ads watched so far; AdCallback stores it each time one is dismissed.
        unlockAttempts = sh.getInt("count", 0);

        // When true, every theme view has its children reversed as it is loaded below, matching
        // what the back switch does at runtime.
        boolean GeriTusu = sh.getBoolean("GeriTusu",false);

        //Ad_Banner
        adContainer = findViewById(R.id.bann_holder);

        // When ads are enabled, a global layout listener is attached to the banner holder;
        // otherwise the holder is hidden.
        if (AppUtils.isAdsEnabled(this))
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,1));
        else
            adContainer.setVisibility(View.GONE);

        countdownText = findViewById(R.id.countdown_text);

        customSwitch = (SwitchCompat) findViewById(R.id.custom_switch);
        final SwitchCompat backSwitch = (SwitchCompat) findViewById(R.id.back_switch);

        lockLayout = (LinearLayout) findViewById(R.id.lock_layout);

        // Sized to match themeViewIds; the loop below fills entry i from themeViewIds[i].
        ActionViewTheme[] layouts = themeViews = new ActionViewTheme[33];

        Button unlockButton = (Button) findViewById(R.id.unlock_button);

        // Defaults follow the +100/+200 encoding, so a fresh install selects theme 1 for all three
        // buttons.
        int backIcon = sh.getInt("backIcon", 1);
        int homeIcon = sh.getInt("homeIcon", 101);
        int recentIcon = sh.getInt("recentIcon", 201);

        boolean is_custom = sh.getBoolean("custom",false);

        customSwitch.setChecked(is_custom);
        backSwitch.setChecked(GeriTusu);

        ActionViewTheme[] layouts2 = layouts;
        int[] idArray = this.themeViewIds;
        // This local counter shadows the unlocked field; inside the loop, this.unlocked is the
        // field.
        int unlocked = 0;
        synchronized (this) {
            synchronized (this) {
                // The loop stops at the first exception, for example a missing view, which leaves
                // the later entries null.
                while (unlocked < 33) {
                    try {
                        layouts2[unlocked] = (ActionViewTheme)findViewById(idArray[unlocked]);

                        if (GeriTusu)
                            layouts2[unlocked].reverseChildren();

                        layouts2[unlocked].setOnTouchViewListener(this);
                        layouts2[unlocked].setIsLockTheme(!this.unlocked);

                        ++unlocked;

                    } catch (Exception _ex) {
                        _ex.fillInStackTrace();
                        break;
                    }
                }
            }
        }

        // Runs after the array is filled, because it walks all 33 entries.
        restoreSelection(backIcon, homeIcon, recentIcon, is_custom);

        // Listeners are attached only after the setChecked calls above, so restoring saved state
        // does not fire onCheckedChanged and rewrite prefs.
        customSwitch.setOnCheckedChangeListener(this);
        backSwitch.setOnCheckedChangeListener(this);

        if (this.unlocked) {
            lockLayout.setVisibility(View.GONE);
            unlockButton.setOnClickListener(null);
        } else {
            loadAd();

            // Example: with unlockAttempts 1 the text reads prefix, then 2, then suffix. At 0 the
            // layout's own text is kept.
            if (unlockAttempts != 0){
                countdownText.setText(getString(R.string.countdown_prefix) + " " + (3 - unlockAttempts) + " " + getString(R.string.countdown_suffix));
            }

            lockLayout.setVisibility(View.VISIBLE);

            unlockButton.setOnClickListener(new UnlockClickListener(3,this));
        }
    }

    /**
     * In custom mode, each index is compared with the decoded stored values. Example: backIcon 4,
     * homeIcon 107 and recentIcon 200 mark theme 4 as back, theme 7 as home and theme 0 as recent.
     * In shared mode only backIcon is read, and that one view is marked selected for all buttons.
     * The loop stops at the first exception, such as a null entry.
     */
    public final void restoreSelection(int backIcon, int homeIcon, int recentIcon, boolean is_custom) {
        synchronized (this) {
            synchronized (this) {
                int index = 0;
                while (index < 33) {
                    try {
                        ActionViewTheme _act = themeViews[index];
                        _act.setIsCustom(is_custom);
                        if (is_custom) {
                            if (index == backIcon) {_act.setBackSelected(true);}
                            if (index + 100 == homeIcon) {_act.setHomeSelected(true);}
                            int index2 = index + 200;
                            if (index2 == recentIcon) {_act.setRecentSelected(true);}
                        } else if (index == backIcon) {
                            _act.setSelected(true);
                            _act.setBackSelected(false);
                            _act.setHomeSelected(false);
                            _act.setRecentSelected(false);
                        }
                        index++;
                    } catch (Exception _ex) {
                        _ex.fillInStackTrace();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Opens OptionsDialog with a ConsentListener. Returns true even if showing the dialog
        // throws, so the item counts as handled either way.
        if (id == R.id.action_options)
        {
            try {
                new OptionsDialog(this,new ConsentListener(14,this)).dialog.show();
                return true;
            }catch (Exception _ex){
                _ex.fillInStackTrace();
                return true;
            }
        }
        if (id == android.R.id.home)
        {
            // Same Up handling as the other screens: i().b(), then finish.
            i().b();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadAd() {
        // A new ad is requested only while adLoader is null; AdLoadListener receives the outcome.
        if (adLoader == null) {
            Oc.a(this, getString(R.string.rewarded_id), new d(new c_2(25)), new AdLoadListener(this));
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        g adView = AdView_Home;
        if (adView != null){
            adView.d();
        }

        // Schedules delayedTask 500 ms after each resume. onPause removes it, so it does not fire
        // while the screen is in the background.
        if (handler != null){
            handler.postDelayed(delayedTask, 500);
        }
    }

    @Override
    public final void onPause()
    {
        g adView = AdView_Home;
        if (adView != null){
            adView.c();
        }
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            // Pending callbacks are removed before teardown so that delayedTask does not run on a
            // destroyed activity.
            handler.removeCallbacks(delayedTask);
        }
        g adView = AdView_Home;
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /**
     * Builds the component string "<package>/<AccessServicePro canonical name>". It requires
     * accessibility_enabled to equal 1; a missing setting leaves 0 and gives false. It then splits
     * enabled_accessibility_services on ':' and compares each entry case-insensitively. Example:
     * "x/y.Svc:<that string>" matches on the second entry.
     */
    public final boolean isAccessibilityServiceEnabled()
    {
        boolean enabled = false;
        String settingValue;
        String packageName = getPackageName() + "/" + AccessServicePro.class.getCanonicalName();

        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), "accessibility_enabled");
        }
        catch (Settings.SettingNotFoundException e) {
            e.fillInStackTrace();
        }

        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1)
        {
            settingValue = Settings.Secure.getString(getContentResolver(), "enabled_accessibility_services");

            if (settingValue != null)
            {
                splitter.setString(settingValue);
                while (splitter.hasNext())
                {
                    String accessibilityService = splitter.next();
                    if (accessibilityService.equalsIgnoreCase(packageName))
                    {
                        return true;
                    }
                }
            }
        }
        return enabled;
    }

    public final void startAccessService() {
        // The intent names AccessServicePro explicitly and carries the action "uncle". Any
        // exception from startService is caught, so the caller's selection is kept either way.
        try {final String ACTION_NAME = "uncle";
            Intent intent = new Intent(this, AccessServicePro.class);
            intent.setAction(ACTION_NAME);
            startService(intent);
        }
        catch (Exception Ex){Ex.fillInStackTrace();}
    }

    public final void showDialog(boolean isService)
    {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(R.drawable.dialog_icon);
            dialog.setTitle(R.string.notice_title);

            // true shows service_notice with a plain OK button; false shows ad_not_ready and gives
            // OK a DialogClickListener.
            if (isService) {
                dialog.setMessage(R.string.service_notice);
                dialog.setPositiveButton(android.R.string.ok, null);
            }
            else {
                dialog.setMessage(R.string.ad_not_ready);
                dialog.setPositiveButton(android.R.string.ok, new DialogClickListener(this,1));
            }

            dialog.create().show();
        }
        catch (Exception Ex){Ex.fillInStackTrace();}
    }

    @Override
    public final void selectTheme(int kind, int position) {
        ThemeScrollPro themeScrollView = (ThemeScrollPro) findViewById(R.id.theme_scroll);
        // A theme can be picked when all themes are unlocked or when its position is below 6; any
        // other pick falls through to the lock animation.
        if (unlocked || position < 6) {
            ActionViewTheme theme = themeViews[position];
            if (customSwitch.isChecked()) {
                // In custom mode only the flag for the mapped button changes on all 33 views, so
                // exactly one view ends up holding that role.
                for (int i = 0; i < 33; i++) {
                    int index = SwitchMap.mapping[KindOrdinal.of(kind)];
                    if (index == 1) {
                        themeViews[i].setBackSelected(i == position);
                    } else if (index == 2) {
                        themeViews[i].setHomeSelected(i == position);
                    } else if (index == 3) {
                        themeViews[i].setRecentSelected(i == position);
                    }
                }

                // Prefs are written only when the theme scroll view was found. Example: picking
                // position 7 for home stores homeIcon 107.
                if (themeScrollView != null) {
                    int index = SwitchMap.mapping[KindOrdinal.of(kind)];
                    if (index == 1) {
                        prefs.edit().putInt("backIcon", position).apply();

                        if (isAccessibilityServiceEnabled())
                            startAccessService();
                    }
                    else if (index == 2) {
                        prefs.edit().putInt("homeIcon", position + 100).apply();

                        if (isAccessibilityServiceEnabled())
                            startAccessService();
                    }
                    else if (index == 3) {
                        prefs.edit().putInt("recentIcon", position + 200).apply();

                        if (isAccessibilityServiceEnabled())
                            startAccessService();
                    }
                }
            }
            else {
                // In shared mode every view that has a selection is cleared first, so only the
                // tapped theme remains selected.
                for (int i = 0; i < 33; i++) {
                    if (themeViews[i].isAnySelected()) {
                        themeViews[i].setSelected(false);
                        themeViews[i].setBackSelected(false);
                        themeViews[i].setHomeSelected(false);
                        themeViews[i].setRecentSelected(false);
                    }
                }

                theme.setSelected(true);
                theme.setBackSelected(false);
                theme.setHomeSelected(false);
                theme.setRecentSelected(false);

                // Example: position 3 stores backIcon 3, homeIcon 103 and recentIcon 203.
                prefs.edit().putInt("backIcon", position).putInt("homeIcon", position + 100).putInt("recentIcon", position + 200).apply();

                if (isAccessibilityServiceEnabled())
                    startAccessService();
            }
            return;
        }

        // locked theme: shake the lock banner
        TranslateAnimation anim = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        anim.setDuration(300L);
        anim.setInterpolator(new CycleInterpolator(7f));
        anim.setAnimationListener(new SettingThemeAnimationListener(this,themeScrollView));
        // The tag is set before the animation starts; SettingThemeAnimationListener receives the
        // scroll view.
        lockLayout.setTag(1);
        // Unlike the unlocked path, themeScrollView is used here without a null check.
        themeScrollView.showLockLayout();
        lockLayout.startAnimation(anim);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Turning custom on makes the first selected view hold all three roles and clears the rest
        // through _del. Example: shared theme 5 becomes back, home and recent on view 5. Prefs
        // already read 5, 105 and 205, so nothing is written.
        boolean _del = false;
        int id = compoundButton.getId();

        if (id == R.id.custom_switch) {
            try {
                prefs.edit().putBoolean("custom", isChecked).apply();

                for (int i = 0; i < 33; i++) {
                    themeViews[i].setIsCustom(isChecked);
                }

                if (isChecked) {
                    for (int i = 0; i < 33; i++){
                        if (_del) {
                            themeViews[i].setSelected(false);
                            themeViews[i].setBackSelected(false);
                            themeViews[i].setHomeSelected(false);
                            themeViews[i].setRecentSelected(false);
                        }
                        else if (themeViews[i].isAnySelected()) {
                            themeViews[i].setSelected(false);
                            themeViews[i].setBackSelected(true);
                            themeViews[i].setHomeSelected(true);
                            themeViews[i].setRecentSelected(true);
                            _del = true;
                        }
                    }
                }
                else {
                    // The first selected view becomes the shared selection; when nothing is
                    // selected, tmp stays -1 and theme 0 does.
                    int tmp = -1;
                    for (int i = 0; i < 33; i++) {
                        if (tmp == -1 && themeViews[i].isAnySelected()) {
                            tmp = i;
                        }

                        themeViews[i].setSelected(false);
                        themeViews[i].setBackSelected(false);
                        themeViews[i].setHomeSelected(false);
                        themeViews[i].setRecentSelected(false);
                    }
                    if (tmp == -1) tmp = 0;

                    themeViews[tmp].setSelected(true);
                    themeViews[tmp].setBackSelected(false);
                    themeViews[tmp].setHomeSelected(false);
                    themeViews[tmp].setRecentSelected(false);

                    prefs.edit().putInt("backIcon", tmp).putInt("homeIcon", tmp + 100).putInt("recentIcon", tmp + 200).apply();
                }
            }
            catch (Exception _ex){_ex.fillInStackTrace();}
        }

        else if (id == R.id.back_switch) {
            // Each toggle reverses the children again, so the order flips on every change. Views
            // are looked up again, and their listener and lock state are reapplied.
            prefs.edit().putBoolean("GeriTusu", isChecked).apply();

            for (int i = 0; i < 33; i++) {
                try {
                    themeViews[i] = (ActionViewTheme) findViewById(this.themeViewIds[i]);
                    themeViews[i].reverseChildren();
                    themeViews[i].setOnTouchViewListener(this);
                    themeViews[i].setIsLockTheme(!unlocked);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    break;
                }
            }
        }

        // Runs after either switch has changed.
        if (isAccessibilityServiceEnabled())
            startAccessService();
    }

    public Handler handler;
    public AdView AdView_Home;
    public FrameLayout adContainer;

    public SharedPreferences prefs;
    public SwitchCompat customSwitch;
    public TextView countdownText;
    /**
     * Loaded from "Unlock" in onCreate; it decides which themes are locked and whether the ad and
     * lock banner are shown.
     */
    public boolean unlocked = false;
    public LinearLayout lockLayout;
    public int unlockAttempts;
    public ActionViewTheme[] themeViews;

    /**
     * loadAd requests a new ad only while this is null.
     */
    public Oc adLoader;


    /**
     * Posted in onResume and removed in onPause and onDestroy.
     */
    public final BackgroundTask delayedTask = new BackgroundTask(8,this);

    public final AtomicBoolean adShown = new AtomicBoolean(false);

    /**
     * The order here defines theme indices: entry i is R.id.theme{i}, and the stored backIcon,
     * homeIcon and recentIcon values decode to these positions.
     */
    public final int[] themeViewIds = {
            R.id.theme0,
            R.id.theme1,
            R.id.theme2,
            R.id.theme3,
            R.id.theme4,
            R.id.theme5,
            R.id.theme6,
            R.id.theme7,
            R.id.theme8,
            R.id.theme9,
            R.id.theme10,
            R.id.theme11,
            R.id.theme12,
            R.id.theme13,
            R.id.theme14,
            R.id.theme15,
            R.id.theme16,
            R.id.theme17,
            R.id.theme18,
            R.id.theme19,
            R.id.theme20,
            R.id.theme21,
            R.id.theme22,
            R.id.theme23,
            R.id.theme24,
            R.id.theme25,
            R.id.theme26,
            R.id.theme27,
            R.id.theme28,
            R.id.theme29,
            R.id.theme30,
            R.id.theme31,
            R.id.theme32
    };

    public static final int DEFAULT_VALUE = 0;
}
