/*
 * MainActivity is the main settings screen. onCreate loads the "prefPro" preferences into
 * checkboxes, seek bars and spinners, then attaches listeners that all share one
 * SharedPreferences.Editor. It follows whether the accessibility service is enabled through a
 * content observer and, on API 30+, an overlay app-op watch. When ads are enabled it also drives
 * consent, banner, interstitial and promotion dialogs. The startup order is: onCreate shows either
 * the permAppPro dialog or calls requestNotificationPermission, which leads to requestConsent
 * directly or through onRequestPermissionsResult. onResume refreshes the visible state, and
 * onDestroy undoes every registration made in onCreate.
 */
package com.mivofen.buttonapppro.activity;

import callback.AdInitCallback;

import callbacks.ConsentCallback;

import consent.ConsentUpdateListener;

import billing.ClientConnectionListener;
import billing.ConsentListener;

import app.ui.listener.BaseActivity;
import app.ui.listener.LockScreenCheckListener;
import app.ui.listener.MainOptionCheckListener;
import app.ui.listener.MainToggleCheckListener;
import app.ui.listener.SwHideCheckListener;
import app.ui.listener.MainResultHandler;
import app.ui.listener.NoMoreDialogListener;
import app.ui.listener.PermAppProDialogListener;
import app.ui.listener.MainDialogClickListener;
import app.ui.listener.PurchaseListener;
import app.ui.listener.ShowDialogRunnable;
import app.ui.listener.StartupRunnable;
import app.ui.listener.OverlayPermissionClickListener;
import app.ui.listener.LayoutListener;
import app.ui.listener.KeyboardCheckListener;
import app.ui.listener.SeekBarTouchListener;
import app.ui.listener.SpinnerSelectListener;
import app.ui.listener.SettingSeekBarListener;
import ui.AccessibilityObserver;
import ui.OverlayModeListener;

import util.AppUtils;

import app.ui.ActivityHolder;
import app.ui.UpdateHandler;

import helpers.AnalyticsHelper;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.service.AccessServicePro;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MainActivity extends BaseActivity {
    /**
     * The request code passed to requestPermissions in requestNotificationPermission;
     * onRequestPermissionsResult only acts on results that carry this same code.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 0;
    public AdView adView;
    public AppOpsManager appOpsManager;
    public OverlayModeListener overlayListener;
    public AccessibilityObserver accessObserver;
    public FrameLayout adContainer;
    public Button accessButton;
    public CheckBox secondaryBox;
    public SeekBar moveDownBar;
    public SeekBar moveUpBar;
    /**
     * Assigned in onCreate from the application context. applyManualMode, showAccessState and the
     * permission methods read it, so they must not run before onCreate has set it.
     */
    public SharedPreferences prefs;
    /**
     * The screen to open next. The menu handlers set it just before openNextScreen, and
     * startPendingActivity launches it. Nothing in this class clears it, so it keeps the last
     * chosen intent.
     */
    public Intent pendingIntent;

    /**
     * When this is null, openNextScreen skips the ad step and starts the pending screen at once.
     */
    public v1.a_2 interstitialAd;
    /**
     * getAndSet(true) in requestConsent lets the StartupRunnable thread start at most once per
     * activity instance, even if consent is requested again.
     */
    public final AtomicBoolean consentRequested = new AtomicBoolean(false);
    public final AtomicBoolean adStarted = new AtomicBoolean(false);
    /**
     * Points at the shared ActivityHolder.instance singleton and is only set when ads are enabled.
     * It stays null otherwise, which onCreateOptionsMenu and the consent menu branch both check.
     */
    public ActivityHolder activityHolder;
    public AnalyticsHelper analyticsHelper;
    public P0.b_2 consentForm;
    /**
     * Wall-clock milliseconds of the last ad-removal promotion, mirrored to the "LastPromo"
     * preference.
     */
    public long lastPromoTime = 0L;
    /**
     * Time in milliseconds of the last interstitial shown. Its start value of 0 means the first
     * openNextScreen call always passes the 65-second check.
     */
    public final AtomicLong lastAdShownTime = new AtomicLong(0);

    /**
     * When offline, it posts ShowDialogRunnable to the UI thread and stops. Otherwise it shows a
     * toast and rebuilds consentForm from a P0.a_2 builder with a PurchaseListener, replacing any
     * earlier consentForm that queryProducts would use. The inner try lets consentForm stay
     * assigned even if the call to e fails.
     */
    public final void showAdPrompt() {
        if (!isNetworkConnected()) {
            runOnUiThread(new ShowDialogRunnable(this, true));
            return;
        }

        Toast toast = Toast.makeText(this, getString(R.string.Ads), Toast.LENGTH_SHORT);
        // Only API 30 and below get the top-centre gravity with zero offsets; on newer versions
        // setGravity has no effect on text toasts, so they keep the default position.
        if (android.os.Build.VERSION.SDK_INT <= 30) {//android 11
            int offsetX = (int) 0;
            int offsetY = (int) 0;
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, offsetX, offsetY);
        }

        toast.show();

        try {
            P0.a_2 builder = new P0.a_2(this);

            r3.d aduUnitId = new r3.d(6);
            builder.a = aduUnitId;

            PurchaseListener consentListener = new PurchaseListener(this);
            builder.b = consentListener;

            consentForm = builder.a();

            try {
                ConsentListener listener = new ConsentListener(13, this);
                consentForm.e(listener);
            } catch (Exception e_0) {
                e_0.fillInStackTrace();
            }
        } catch (Exception e_1) {
            e_1.fillInStackTrace();
        }
    }

    /**
     * Each call creates a new AdView and empties adContainer first, so the container holds at most
     * one banner. adContainer must already be set, as onCreate does, or the NullPointerException
     * is caught and no banner appears.
     */
    public final void loadBanner() {
        try {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.arsiv));
            adView.setAdSize(computeAdSize());
            adContainer.removeAllViews();
            adContainer.addView(adView);
            z3.c_2 request = new z3.c_2(25);
            k1.d adRequest = new k1.d(request);
            adView.b(adRequest);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * It opens the store app's page for this package. NO_HISTORY keeps the store screen off the
     * back stack. If no app handles market: links, ActivityNotFoundException leads to a browser
     * intent for the same package id on the web store page.
     */
    public final void openStore() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()));
                startActivity(browserIntent);
            } catch (Exception exception) {
                exception.fillInStackTrace();
            }
        }
    }

    /**
     * It follows the same builder steps as showAdPrompt but uses an AdInitCallback, and passes the
     * new consentForm together with this activity to a ClientConnectionListener. Like
     * showAdPrompt, it overwrites the consentForm field.
     */
    public final void loadConsentForm() {
        try {
            P0.a_2 builder = new P0.a_2(this);
            r3.d adUnitId = new r3.d(6);
            builder.a = adUnitId;

            AdInitCallback consentListener = new AdInitCallback(16);
            builder.b = consentListener;

           consentForm= builder.a();


            ClientConnectionListener loadListener = new ClientConnectionListener(this, consentForm);
            consentForm.e(loadListener);

        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Asks the billing client for the remove-ads product; the answer starts the purchase flow.
     */
    public final void queryProducts() {
        // consentForm must already be assigned by showAdPrompt or loadConsentForm; a null
        // consentForm would throw NullPointerException here.
        consentForm.queryProductDetails(getString(R.string.remove_ads_product), new PurchaseListener(this));
    }

    /**
     * It starts AccessServicePro with an explicit intent carrying a custom action string.
     * startService can throw, for example IllegalStateException when the app is in the background
     * on API 26+, and that is caught here.
     */
    public final void startAccessService() {
        Intent service = new Intent(getApplicationContext(), AccessServicePro.class);
        service.setAction("uncle");

        try {
            startService(service);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * "Manual" defaults to true, which hides both move layouts. When it is false the layouts are
     * shown, both bars take their saved "MoveUp"/"MoveDown" values, and listeners tagged 0 and 1
     * are attached. With "Keyboard" on, the down bar is disabled. onResume calls this again, so
     * changes made on other screens show on return.
     */
    public final void applyManualMode() {
        boolean manual = prefs.getBoolean("Manual", true);
        int up = prefs.getInt("MoveUp", 0);
        int down = prefs.getInt("MoveDown", 0);
        boolean kb = prefs.getBoolean("Keyboard",false);
        if(manual){
            findViewById(R.id.yukari_layout).setVisibility(View.GONE);
            findViewById(R.id.asagi_layout).setVisibility(View.GONE);
        }else{
            if(kb)
                moveDownBar.setEnabled(false);
            findViewById(R.id.yukari_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.asagi_layout).setVisibility(View.VISIBLE);
            moveUpBar.setProgress(up);
            moveDownBar.setProgress(down);
            moveUpBar.setOnSeekBarChangeListener(new SeekBarTouchListener(this, 0));
            moveDownBar.setOnSeekBarChangeListener(new SeekBarTouchListener(this, 1));
        }
    }

    /**
     * It resets AppUtils when ads are enabled, then shows a dialog that cannot be dismissed
     * without OK. If building or showing the dialog throws, the reset runs again and restartApp
     * ends the process.
     */
    public final void showErrorDialog() {
        try {
            if (AppUtils.isAdsEnabled(this))
                AppUtils.reset();

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.Error);

            //dialog icon
            dialog.setIcon(R.drawable.adsicon);
            dialog.setCancelable(false);

            //dialog message
            dialog.setMessage(R.string.safe_mode_start);

            //OK button
            MainDialogClickListener ok = new MainDialogClickListener(this,10);
            dialog.setPositiveButton(android.R.string.ok, ok);

            //show dialog
            dialog.create().show();

        } catch (Exception e1) {
            e1.fillInStackTrace();

            if (AppUtils.isAdsEnabled(this))
                AppUtils.reset();
            //restart app
            restartApp();
        }
    }

    /**
     * It chooses one of three paths. If "rated" is unset, it shows a one-time rating dialog.
     * Otherwise, if "FirstRun" is still true, it shows the first-run dialog. Otherwise it may show
     * the ad-removal promotion, but only if ads are enabled, the activity is not finishing,
     * "NoMore" is true (its default) and "LastPromo" is over 360000 ms old. Example: LastPromo =
     * now − 400000 passes, while now − 200000 does not.
     */
    public final void showStartupDialogs() {
        if (!prefs.getBoolean("rated", false)) {
            // The flag is saved before the dialog is built, so the rating dialog appears at most
            // once, even when building it throws.
            prefs.edit().putBoolean("rated", true).apply();
            try {
                String manufacturer = Build.MANUFACTURER;
                StringBuilder phoneModel = new StringBuilder();
                if (!TextUtils.isEmpty(manufacturer))
                    phoneModel.append(manufacturer);
                String model = Build.MODEL;

                if (!TextUtils.isEmpty(model)) {
                    if (!TextUtils.isEmpty(manufacturer))
                        phoneModel.append(model);
                    else
                        phoneModel.append(model);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                //dialog icon
                dialog.setIcon(R.mipmap.was);
                dialog.setCancelable(false);
                //dialog title
                dialog.setTitle(R.string.Warning);
                //dialog message
                final String androidVersion = Build.VERSION.RELEASE;
                // The message joins the rating text, the upper-cased manufacturer and model
                // strings, the AndroidVersion text and the release. Example: manufacturer "abc",
                // model "x1" and release 14 give "ABCX1" followed by the version label and "14".
                dialog.setMessage(getString(R.string.GetReview)
                        + "\n\n"
                        + phoneModel.toString().toUpperCase()
                        + getString(R.string.AndroidVersion)
                        + androidVersion);

                //positive button
                MainDialogClickListener onPositiveClickListener = new MainDialogClickListener(this,2);
                dialog.setPositiveButton(R.string.Rate, onPositiveClickListener);
                //negative button
                dialog.setNegativeButton(R.string.No, new MainDialogClickListener(this,3));

                //neutral button
                MainDialogClickListener onNeutralClickListener = new MainDialogClickListener(this,4);
                dialog.setNeutralButton(android.R.string.cancel, onNeutralClickListener);
                //show dialog
                dialog.create().show();

            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            if (AppUtils.prefs.getBoolean("FirstRun", true)) {
                showFirstRunDialog();
            } else {
                if (!isFinishing()) {
                    if (AppUtils.isAdsEnabled(this)) {
                        //get the last promotion date
                        lastPromoTime = AppUtils.prefs.getLong("LastPromo", 0);
                        boolean canShow = AppUtils.prefs.getBoolean("NoMore", true);
                        //show the promotion at most every six minutes
                        if (lastPromoTime < System.currentTimeMillis() - 360000) {
                            if (canShow) {
                                try {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                                    //dialog title
                                    dialog.setTitle(R.string.Ads);
                                    //dialog icon
                                    dialog.setIcon(R.drawable.adsicon);
                                    dialog.setCancelable(false);
                                    //dialog message
                                    dialog.setMessage(R.string.AdRemove);

                                    dialog.setNegativeButton(android.R.string.cancel, new NoMoreDialogListener(1));

                                    MainDialogClickListener onPositiveClickListener = new MainDialogClickListener(this,9);
                                    dialog.setPositiveButton(android.R.string.ok, onPositiveClickListener);

                                    //show dialog
                                    dialog.create().show();
                                } catch (Exception e1) {
                                    e1.fillInStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only runs when ads are enabled, and makes sure the ActivityHolder singleton exists first.
     * The success and failure callbacks both wrap the same PurchaseListener. The update runs as a
     * Y1.P_2 task executed on loader.v, so this method returns before the result arrives.
     */
    public final void requestConsent() {
        if (AppUtils.isAdsEnabled(this)) {
            PurchaseListener startup = new PurchaseListener(this);
            if (ActivityHolder.instance == null)
                ActivityHolder.instance = new ActivityHolder(this);

            activityHolder = ActivityHolder.instance;
            //request a consent information update
            A2.e_2 params = new A2.e_2(5);
            Y1.N_2 consentInfo = activityHolder.state;
            ConsentUpdateListener onSuccess = new ConsentUpdateListener(this, 2, startup);
            ConsentCallback onFailure = new ConsentCallback(7, startup);
            // Sets f to true while holding the lock object d; h and b are then accessed without
            // that lock.
            synchronized (consentInfo.d) {
                consentInfo.f = true;
            }
            // Stores the update parameters in h, where a later retry can read them back instead of
            // building new ones.
            consentInfo.h = params;
            Y1.b_2 loader = consentInfo.b;
            Y1.P_2 task = new Y1.P_2(loader, this, params, onSuccess, onFailure, 0);
            ((Y1.t_2) loader.v).execute(task);
            // StartupRunnable runs on a new thread only when state.a() returns true.
            // consentRequested prevents a second thread on later calls.
            if (activityHolder.state.a() && !consentRequested.getAndSet(true))
                new Thread(new StartupRunnable(this, 0)).start();
        }
    }

    /**
     * It writes "LastPromo" = now before showing the dialog, so the promotion path in
     * showStartupDialogs waits a full 360000 ms after this. "FirstRun" only becomes false after
     * show() returns. If showing throws, the next startup tries this dialog again, while LastPromo
     * has already been saved.
     */
    public final void showFirstRunDialog() {
        if (!isFinishing()) {
            if (AppUtils.isAdsEnabled(this)) {
                try {
                    //set the last promotion date
                    lastPromoTime = System.currentTimeMillis();
                    AppUtils.prefs.edit().putLong("LastPromo", lastPromoTime).apply();
                    //dialog
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(R.string.Ads);
                    //dialog icon
                    alertDialog.setIcon(R.drawable.adsicon);
                    alertDialog.setCancelable(false);
                    //dialog message
                    alertDialog.setMessage(R.string.AdRemoveInfo);
                    //close dialog
                    alertDialog.setNegativeButton(android.R.string.cancel, null);
                    //positive button
                    MainDialogClickListener onPositiveClickListener = new MainDialogClickListener(this,8);
                    alertDialog.setPositiveButton(android.R.string.ok, onPositiveClickListener);
                    alertDialog.create().show();
                    //this is not the first time
                    AppUtils.prefs.edit().putBoolean("FirstRun", false).apply();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    /**
     * An interstitial is shown at most once per 65000 ms. Example: an ad shown at time T blocks
     * the ad at T+30000, where T < T−35000 is false, so the screen opens directly. At T+70000 the
     * ad is shown again. When the ad is shown, this method returns without starting pendingIntent.
     */
    public final void openNextScreen() {
        if (interstitialAd != null) {
            //show ad
            long lastAd = lastAdShownTime.get();
            if (lastAd < System.currentTimeMillis() - 65000) {
                interstitialAd.c(this);
                lastAdShownTime.set(System.currentTimeMillis());
                return;
            }
        }
        startPendingActivity();
    }

    /**
     * makeRestartActivityTask clears the existing task so the launcher activity starts fresh.
     * Runtime.exit(0) then ends the process and never returns. If there is no launch intent, it
     * only resets AppUtils (when ads are enabled) before exiting.
     */
    public final void restartApp() {
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (mStartActivity != null) {
            mStartActivity = Intent.makeRestartActivityTask(mStartActivity.getComponent());

            mStartActivity.setPackage(getPackageName());
            startActivity(mStartActivity);

            Runtime.getRuntime().exit(0);
        } else {
            if (AppUtils.isAdsEnabled(this)){
                AppUtils.reset();
            }
            Runtime.getRuntime().exit(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView; calling it after the content is set
        // throws AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

        setContentView(R.layout.activity_main);

        View rootView = findViewById(R.id.main);
        // The insets listener is attached only when the layout contains R.id.main.
        if (rootView != null) {
            AdInitCallback listener = new AdInitCallback(15);
            rootView.setOnApplyWindowInsetsListener(listener);
        }

        adContainer = (FrameLayout) findViewById(R.id.bann_holder);
        accessButton = (Button) findViewById(R.id.buton_erisilebilirlik);
        Button pref = (Button) findViewById(R.id.buton_pref);
        Spinner konumu = (Spinner) findViewById(R.id.spinner_konumu);
        SeekBar vBoyut = (SeekBar) findViewById(R.id.boyut_bar);
        CheckBox uzunBas = (CheckBox) findViewById(R.id.uzun_bas_cb);
        secondaryBox = (CheckBox) findViewById(R.id.uzun_bas2_cb);
        CheckBox keyboard = (CheckBox) findViewById(R.id.checkbox_keyboard);
        CheckBox keyboardH = (CheckBox) findViewById(R.id.checkbox_keyboardH);
        CheckBox lockScreen = (CheckBox) findViewById(R.id.lock_screen);
        SeekBar seffaflik = (SeekBar) findViewById(R.id.seffaflik_bar);
        SeekBar ikon = (SeekBar) findViewById(R.id.ikon_bar);
        SeekBar yukseklik = (SeekBar) findViewById(R.id.yukseklik_bar);
        SeekBar ikonTrans = (SeekBar) findViewById(R.id.trans_ikon_bar);
        Spinner staticBar = (Spinner)findViewById(R.id.statuspos_spinner);
        CheckBox swHide = (CheckBox)findViewById(R.id.status_bar);
        CheckBox rotation = (CheckBox) findViewById(R.id.rotation_cb);
        CheckBox manual = (CheckBox) findViewById(R.id.manual_cb);
        moveDownBar = (SeekBar) findViewById(R.id.asagi_bar);
        moveUpBar = (SeekBar) findViewById(R.id.yukari_bar);

        // One Editor from this preferences file is created here and handed to every listener
        // below, so all of them stage their changes on that same instance.
        prefs = getApplicationContext().getSharedPreferences("prefPro", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        final boolean uzunbas = prefs.getBoolean("UzunBas", false);
        final boolean uzunbas2 = prefs.getBoolean("UzunBas2", false);
        final boolean kb = prefs.getBoolean("Keyboard",false);
        final boolean screen = prefs.getBoolean("LockScreen", false);
        final boolean rotate = prefs.getBoolean("Rotation",false);
        final boolean sw_hide = prefs.getBoolean("swHide", true);
        final int konum = prefs.getInt("Konumu", 0);
        // Defaults apply on first launch: size 76, height 90, position 0 and all toggles off
        // except "swHide" and "Manual".
        final int boyut = prefs.getInt("Boyut", 76);
        final int transparency = prefs.getInt("Seffaflik", 0);
        final int trans_ico = prefs.getInt("TransIcon", 0);
        final int h = prefs.getInt("Height", 90);
        final int Spos = prefs.getInt("HidePos", 0);
        final boolean kbH = prefs.getBoolean("KeyboardH", false);
        final boolean man = prefs.getBoolean("Manual",true);
        // This reads "Height" with the same default of 90, and "Size" feeds ikonTrans below.
        final int mup = prefs.getInt("Height",90);
        final int mdo = prefs.getInt("Size",0);

        // A legacy single "ikon" value is expanded into three icon keys with offsets 0, +100 and
        // +200. Example: ikon=3 stores back=3, home=103, recent=203. The old key is then removed,
        // so this runs once and later icon choices stay.
        if(prefs.contains("ikon")){
            int ikn = prefs.getInt("ikon",1);
            prefs.edit().putInt("backIcon", ikn).apply();
            prefs.edit().putInt("homeIcon", ikn+100).apply();
            prefs.edit().putInt("recentIcon", ikn+200).apply();
            prefs.edit().remove("ikon").apply();
        }

        // The saved values are applied before the listeners are attached further down, so these
        // initial setProgress and setChecked calls do not trigger the listeners that write
        // preferences.
        yukseklik.setProgress(h);
        secondaryBox.setChecked(uzunbas2);
        keyboard.setChecked(kb);
        keyboardH.setChecked(kbH);
        lockScreen.setChecked(screen);
        rotation.setChecked(rotate);
        rotation.setEnabled(screen);
        vBoyut.setProgress(boyut);
        swHide.setChecked(sw_hide);
        manual.setChecked(man);
        // This sets the progress from "Height" once more, with the same value.
        yukseklik.setProgress(mup);
        // The progress comes from "Size" and then goes up by one. Example: a saved Size of 0 shows
        // as 1, provided the bar's maximum allows it.
        ikonTrans.setProgress(mdo);
        ikonTrans.incrementProgressBy(1);
        // These two calls need moveUpBar, moveDownBar, accessButton, secondaryBox and prefs, which
        // are all assigned above.
        applyManualMode();
        showAccessState();
        Resources resources = getResources();
        final String[] vals = resources.getStringArray(R.array.statusTimes);
        // Sixteen millisecond durations from 0 to 60000. The status spinner listener receives this
        // array together with the adapter filled from statusTimes.
        final int[] values = {0,1000,2000,3000,4000,5000,6000,7000,8000,9000,10000,15000,20000,25000,30000,60000};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, vals);
        staticBar.setAdapter(adapter);

        // Without the accessibility service, the status-position spinner is locked at entry 0.
        // With the service, it restores "HidePos" and is enabled only while "swHide" is off.
        if(!isAccessibilityServiceEnabled()) {
            staticBar.setEnabled(false);
            staticBar.setSelection(0);
        }else{
            staticBar.setSelection(Spos);
            staticBar.setEnabled(!sw_hide);
        }

        konumu.setEnabled(!screen);
        konumu.setClickable(!screen);

        // With the lock-screen option on, the position spinner is forced to 0 and the long-press
        // box is unchecked and disabled. The saved "UzunBas" value is only shown when the option
        // is off.
        if(screen){
            konumu.setSelection(0);
            uzunBas.setChecked(false);
            uzunBas.setEnabled(false);
        }else{
            konumu.setSelection(konum);
            uzunBas.setEnabled(true);
            uzunBas.setChecked(uzunbas);
        }
        accessButton.setOnClickListener(new OverlayPermissionClickListener(this,0));
        pref.setOnClickListener(new OverlayPermissionClickListener(this,1));
        konumu.setOnItemSelectedListener(new SpinnerSelectListener(edit, lockScreen, keyboard, this ));
        staticBar.setOnItemSelectedListener(new SpinnerSelectListener(this, values, edit, swHide ));
        uzunBas.setOnCheckedChangeListener(new MainToggleCheckListener(this, edit,1));
        keyboard.setOnCheckedChangeListener(new KeyboardCheckListener(edit, keyboardH, lockScreen, this));
        keyboardH.setOnCheckedChangeListener(new MainOptionCheckListener(this, edit, keyboard,1 ));
        secondaryBox.setOnCheckedChangeListener(new MainOptionCheckListener(this, uzunBas, edit));
        lockScreen.setOnCheckedChangeListener(new LockScreenCheckListener(this, edit, keyboard, uzunBas, rotation, konumu ));
        manual.setOnCheckedChangeListener(new MainOptionCheckListener(this, edit, lockScreen,0 ));
        rotation.setOnCheckedChangeListener(new MainToggleCheckListener(this,edit,0));
        swHide.setOnCheckedChangeListener(new SwHideCheckListener(this, staticBar, uzunBas, lockScreen, edit));
        vBoyut.setOnSeekBarChangeListener(new SettingSeekBarListener(this, vBoyut, edit,0));
        seffaflik.setOnSeekBarChangeListener(new SettingSeekBarListener(this, seffaflik,edit,1));
        yukseklik.setOnSeekBarChangeListener(new SettingSeekBarListener(this, yukseklik, edit,2));
        ikonTrans.setOnSeekBarChangeListener(new SettingSeekBarListener(this, ikonTrans, edit,3));
        ikon.setOnSeekBarChangeListener(new SettingSeekBarListener(this, ikon, edit,4));
        // Unlike the bars above, ikon and seffaflik already have listeners attached at this point,
        // so a progress change here reaches SettingSeekBarListener. ikon takes the "TransIcon"
        // value and seffaflik takes "Seffaflik".
        ikon.setProgress(trans_ico);
        seffaflik.setProgress(transparency);
        // The observer watches ENABLED_ACCESSIBILITY_SERVICES and delivers changes on the main
        // looper. It is stored in accessObserver so onDestroy can unregister it.
        Uri uri = Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        accessObserver = new AccessibilityObserver(this, new Handler(Looper.getMainLooper()),uri);
        getApplicationContext().getContentResolver().registerContentObserver( uri, false, accessObserver );

        // On API 30+ without overlay permission, it watches the system-alert-window app-op for
        // this package. The listener is kept in overlayListener because stopWatchingMode in
        // onDestroy needs the same object.
        if (Build.VERSION.SDK_INT >= 30) {
            if(!Settings.canDrawOverlays(this)){
                appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

                if (appOpsManager != null) {
                    OverlayModeListener listener = new OverlayModeListener(1, this);

                    overlayListener = listener;

                    String str1 = "android:system_alert_window";
                    String packageName = getPackageName();
                    appOpsManager.startWatchingMode(str1, packageName, listener);
                }
            }
        }

        // "permAppPro" defaults to true. While it is true, onCreate shows the optimization dialog
        // and leaves the next steps to its buttons, so the notification permission and consent are
        // not requested from here on that run.
        boolean first = prefs.getBoolean("permAppPro",true);
        if(first){
            SharedPreferences thePref = prefs;
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setCancelable(false);

                alertDialog.setTitle(R.string.optimize);
                alertDialog.setMessage(R.string.optimizeDetail);

                PermAppProDialogListener ok = new PermAppProDialogListener(this, thePref);
                alertDialog.setPositiveButton(R.string.gotom, ok);

                MainDialogClickListener no = new MainDialogClickListener(this,0);
                alertDialog.setNegativeButton(R.string.no, no);

                alertDialog.create().show();

            }catch(Exception e){
                e.fillInStackTrace();
            }
        } else {
            requestNotificationPermission();
        }

        // With ads enabled, the singleton holder is prepared and a global layout listener is put
        // on adContainer. Otherwise the ad area is hidden and activityHolder stays null.
        if (AppUtils.isAdsEnabled(this)) {
            if (ActivityHolder.instance == null)
                ActivityHolder.instance = new ActivityHolder(this);

            activityHolder = ActivityHolder.instance;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // Both branches need isAccessibilityServiceEnabled() to be true, so the startup dialogs
        // run exactly when the service is enabled, whatever the overlay state.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && Settings.canDrawOverlays(this) && isAccessibilityServiceEnabled()){
            showStartupDialogs();
        }else if(isAccessibilityServiceEnabled()){
            showStartupDialogs();
        }
        // The update check only runs with a network connection. The updateListener is added to
        // updateManager.b while holding the manager's lock, matching the removal under the same
        // lock in onDestroy. A failure in the second step leaves the listener registered.
        if (isNetworkConnected()) {

            try {
                analyticsHelper= new AnalyticsHelper(this);
                AnalyticsHelper androidOptmze = analyticsHelper;
                G2.d updateManager = (G2.d) androidOptmze.updateManager;
                UpdateHandler listener = (UpdateHandler) androidOptmze.updateListener;
                synchronized (updateManager) {
                    updateManager.b.a(listener);
                }
                androidOptmze = analyticsHelper;

                try {
                    G2.d manager = ((G2.d) androidOptmze.updateManager);
                    f2.n_2 restartApp = manager.a();
                    ConsentCallback restartAppListener = new  ConsentCallback(6, androidOptmze);
                    restartApp.b(f2.i_2.a, restartAppListener);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem consent = menu.findItem(R.id.action_consent);
        if (consent != null)
            consent.setVisible(this.activityHolder != null && this.activityHolder.state.b() == 3 &&
                    AppUtils.isAdsEnabled(this));

        MenuItem ad = menu.findItem(R.id.action_ad);
        if (ad != null)
            ad.setVisible(AppUtils.isAdsEnabled(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        if (adView != null)
            adView.a();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (appOpsManager != null) {
                AppOpsManager manager = appOpsManager;
                if (manager != null)
                    manager.stopWatchingMode(overlayListener);
            }
        }
        if(analyticsHelper!=null) {
            G2.d manager = ((G2.d) analyticsHelper.updateManager);
            if (manager != null) {
                UpdateHandler listener = (UpdateHandler) analyticsHelper.updateListener;
                synchronized (manager) {
                    manager.b.b(listener);
                }
            }
        }

        if (accessObserver != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver( accessObserver );
        }

        super.onDestroy();
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
       if (itemId == R.id.action_store) {
           openStore();
        }
        else if (itemId == R.id.action_help) {
            try {
                int message = Build.VERSION.SDK_INT >= 30 ? R.string.help_message_new : R.string.help_message;
                AlertDialog.Builder helpDialog = new AlertDialog.Builder(this);
                helpDialog.setIcon(R.mipmap.was);
                helpDialog.setTitle(R.string.help);
                helpDialog.setMessage(message);
                helpDialog.setPositiveButton(R.string.ok_button, new NoMoreDialogListener(0));
                helpDialog.create().show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        else if (itemId == R.id.action_consent) {
            if (this.activityHolder != null) {
                int consentStatus = this.activityHolder.state.b();
                // Four outcomes post a Y1.h_2 carrying resultHandler, with code 0 when consentInfo
                // is null, 2 when b() is 2, 3 when there is no delegate, and 1 in the final else.
                // Only when a delegate is present is the form flow started directly, through a
                // task on currentFormShownCallback.b.
                if (consentStatus == 3 &&
                        AppUtils.isAdsEnabled(this)) {
                    MainResultHandler resultHandler = new MainResultHandler(0, this);
                    //show the privacy options form
                    Y1.i_2 currentFormShownCallback = (Y1.i_2) ((Y1.H) Y1.b_2.c(this).x).a_4();
                    Y1.u_2.a();
                    Y1.N_2 consentInfo = (Y1.N_2) ((Y1.H) Y1.b_2.c(this).z).a_4();
                    if (consentInfo == null) {
                        Handler handler = Y1.u_2.a;
                        Runnable runnable = new Y1.h_2(resultHandler, 0);
                        handler.post(runnable);
                    } else if (consentInfo.c.c.get() != null || consentInfo.b() == 2) {
                        if (consentInfo.b() == 2) {
                            Handler handler = Y1.u_2.a;
                            Runnable runnable = new Y1.h_2(resultHandler, 2);
                            handler.post(runnable);
                        } else {
                            Y1.g currentFormShownCallbackDeleg = (Y1.g) currentFormShownCallback.d.get();
                            if (currentFormShownCallbackDeleg == null) {
                                Handler handler = Y1.u_2.a;
                                Runnable runnable = new Y1.h_2(resultHandler, 3);
                                handler.post(runnable);
                            } else {
                                currentFormShownCallbackDeleg.a(this, resultHandler);
                                Runnable showFormTask = new D2.B_2(12, currentFormShownCallback);
                                currentFormShownCallback.b.execute(showFormTask);
                            }
                        }
                    } else {
                        Handler handler = Y1.u_2.a;
                        Runnable runnable = new Y1.h_2(resultHandler, 1);
                        handler.post(runnable);
                        // A retry is only started when d() is true and g, read under lock e, is
                        // false. c(true) is called before the task is built, and the task reuses
                        // the parameters stored in h. Any other case falls through to the warning
                        // log.
                        if (consentInfo.d()) {
                            boolean retryInProgress;
                            synchronized (consentInfo.e) {
                                retryInProgress = consentInfo.g;
                            }
                            if (!retryInProgress) {
                                //retry the consent information update
                                consentInfo.c(true);
                                A2.e_2 params = consentInfo.h;
                                ActivityHolder onSuccess = new ActivityHolder(consentInfo);
                                B0.l_2 onFailure = new B0.l_2(22, consentInfo);
                                Y1.b_2 loader = consentInfo.b;
                                Y1.P_2 task = new Y1.P_2(loader, this, params, onSuccess, onFailure, 0);
                                ((Y1.t_2) loader.v).execute(task);
                                return super.onOptionsItemSelected(item);
                            }
                        }
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.d()
                                        + ", retryRequestIsInProgress=" + consentInfo.e());
                    }
                }
            }
        }

        else if (itemId == R.id.action_info) {
            // Both screens go through openNextScreen, so an interstitial may come first. When it
            // does, the screen is not started in this call.
            Intent about = new Intent(this, AboutActivity.class);
            pendingIntent = about;
            openNextScreen();
        }
       else if (itemId == R.id.action_pref) {
            Intent setting = new Intent(this, SettingActivity.class);
            pendingIntent = setting;
            openNextScreen();
        }
        else if (itemId == R.id.action_safe) {
            try {
                AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
                warningDialog.setIcon(R.drawable.safe);
                warningDialog.setTitle(R.string.safe_mode_title);
                warningDialog.setMessage(R.string.backup_message);

                MainDialogClickListener mySafe = new MainDialogClickListener(this,1);
                // A null listener still closes the dialog, since AlertDialog dismisses on any
                // button click by default.
                DialogInterface.OnClickListener noSafe = null;

                warningDialog.setPositiveButton(R.string.ok_button, mySafe);
                warningDialog.setNegativeButton(R.string.cancel_button, noSafe);
                warningDialog.create().show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        else if (itemId == R.id.action_ad) {
            //offer ad removal
            if (AppUtils.isAdsEnabled(this)) {
                showAdPrompt();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (adView != null)
            adView.c();

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //notification permission granted
                prefs.edit().putBoolean("Notification", true).apply();
                requestConsent();
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // On denial, the dialog path shown when a rationale is due does not request
                    // consent here; the dialog's buttons handle what comes next. The other path
                    // records the denial and continues to consent. Below API 33 nothing happens
                    // here.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        //notification permission denied
                        prefs.edit().putBoolean("Notification", false).apply();
                        //show message
                        try {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


                            alertDialog.setTitle(R.string.Warning);

                            alertDialog.setIcon(R.mipmap.was);

                            alertDialog.setMessage(R.string.WarningMsg);

                            alertDialog.setCancelable(false);

                            DialogInterface.OnClickListener ok = new MainDialogClickListener(this,5);
                            alertDialog.setPositiveButton(android.R.string.ok, ok);

                            DialogInterface.OnClickListener cancel = new MainDialogClickListener(this, 6);
                            alertDialog.setNegativeButton(android.R.string.cancel, cancel);

                            alertDialog.create().show();
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    } else {
                        prefs.edit().putBoolean("Notification", false).apply();
                        requestConsent();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null)
            adView.d();

        applyManualMode();
        showAccessState();
    }

    public final void requestNotificationPermission() {
        // On API 33+ "Notification" is saved as false before the request, so showAccessState keeps
        // the secondary box disabled until a grant is recorded. Below API 33 the permission is not
        // requested; the flag is set true and consent follows directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            //notification permission required
            prefs.edit().putBoolean("Notification", false).apply();
            String[] strArr = new String[1];
            String str = android.Manifest.permission.POST_NOTIFICATIONS;
            strArr[0] = str;
            int requestCode = NOTIFICATION_REQUEST_CODE;
            requestPermissions(strArr, requestCode);

        } else {
            //Notification permission is not required.
            prefs.edit().putBoolean("Notification", true).apply();
            requestConsent();
        }
    }

    public final void openAccessibilitySettings() {
        try {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void startPendingActivity() {
        // Nothing happens when no screen has been chosen. makeSceneTransitionAnimation relies on
        // the transitions feature requested in onCreate.
        try {
            if (pendingIntent != null) {
                ActivityOptions activityOptions=ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(pendingIntent,activityOptions.toBundle());
            }
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
        }
    }

    /**
     * It builds "package/canonical class name" and compares it, ignoring case, with each
     * colon-separated entry of ENABLED_ACCESSIBILITY_SERVICES. It only checks when
     * ACCESSIBILITY_ENABLED is 1; a missing setting leaves 0 and gives false. Example:
     * "a/b.C:<this package>/com.mivofen.buttonapppro.service.AccessServicePro" matches on the
     * second entry.
     */
    public final boolean isAccessibilityServiceEnabled() {
        int accessibilityEnabled = 0;
        boolean service = false;
        final String ACCESSIBILITY_SERVICE_NAME = getPackageName() + "/" + AccessServicePro.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.fillInStackTrace();
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    if (accessibilityService.equalsIgnoreCase(ACCESSIBILITY_SERVICE_NAME)) {
                        service = true;

                    }
                }
            }
        }
        return service;
    }

    public final void showAccessState() {
        // Either AccessServicePro.running or the secure setting is enough to show the ready state.
        // On API 33+ the secondary box also needs the "Notification" flag written by the
        // permission methods, while older versions enable it unconditionally.
        if (AccessServicePro.running || isAccessibilityServiceEnabled()) {
            //accessibility permission granted
            accessButton.setText(getString(R.string.Ready));
            accessButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tikal, 0, 0, 0);
            //can use the secondary button?
            if(Build.VERSION.SDK_INT>=33) {
                boolean enableSecond = prefs.getBoolean("Notification", false);
                secondaryBox.setEnabled(enableSecond);
            }else
                secondaryBox.setEnabled(true);

        } else {
            //accessibility permission not granted
            accessButton.setText(getString(R.string.give_authority_access));
            accessButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.al, 0, 0, 0);
            secondaryBox.setEnabled(false);
        }
    }
}
