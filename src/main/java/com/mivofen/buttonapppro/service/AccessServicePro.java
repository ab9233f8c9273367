package com.mivofen.buttonapppro.service;

import U0.ServiceOwner;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

import app.ui.SwipeGestureListener;
import theme.ThemeLayoutHelper;

/**
 * Draws the floating keys (back, home and recent, or one lock-screen key) in an accessibility
 * overlay built from the "prefPro" settings, and performs their global actions. The main screen
 * sends live values as announcements ("Boyut,40", "setOn,false") and reloads the keys with a start
 * of action "uncle".
 */
public class AccessServicePro extends AccessibilityService
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Runnable {

    // True while the system keeps the service connected; MainActivity then shows "Ready".
    public static boolean running;

    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    // The overlay root: the theme row, or a frame holding the lock key. It carries the background.
    public ViewGroup keysView;
    // The lock key in lock-screen mode.
    public ImageView lockKey;
    public GestureDetector gestureDetector;
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Settings read from prefPro (live commands change the int ones in memory only).
    public boolean lockScreen, rotation, swHide, manual, keyboard, keyboardH, uzunBas, uzunBas2, geriTusu;
    public int konumu, boyut, seffaflik, height, size, transIcon, moveUp, moveDown, hide;
    public int backIcon, homeIcon, recentIcon;

    // Height of the shown input method, 0 while none shows.
    public int imeHeight;
    // True from the touch that brings faded keys back until the next touch.
    public boolean waking;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        running = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Must precede addKeys, which reads lockScreen, the sizes and the long-press flags.
        loadPrefs();
        addKeys();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // "uncle": the main screen saved new settings; rebuild the keys from them.
        if ("uncle".equals(intent.getAction()) && running) {
            // Ignored unless connected, since windowManager is set only on connection. Load,
            // remove, then add: addKeys replaces keysView, so the old overlay is removed while
            // keysView still points to it.
            loadPrefs();
            removeKeys();
            addKeys();
        }
        // START_NOT_STICKY: the system does not restart the service just to redeliver this start.
        return START_NOT_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int type = event.getEventType();
        // Announcements from other packages are ignored, so only this app sends live commands.
        if (type == AccessibilityEvent.TYPE_ANNOUNCEMENT
                && getPackageName().equals(String.valueOf(event.getPackageName()))) {
            // The app's views carry the command in their content description.
            String command = String.valueOf(event.getContentDescription());
            // Matched before applyCommand, whose number check would reject the value "false".
            if (command.equals("setOn,false"))
                switchOff();
            else if (applyCommand(command))
                updateKeys();
        } else if (type == AccessibilityEvent.TYPE_WINDOWS_CHANGED) {
            // Needs the retrieve-windows flag to be delivered; the input method opening or closing
            // arrives here.
            checkInputMethod();
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation: the sizes follow the new screen width, and the lock key may hide (see layoutKeys).
        updateKeys();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared before removing the keys, so a later "uncle" start does nothing once unbound.
        running = false;
        removeKeys();
        return super.onUnbind(intent);
    }

    /**
     * Applies one live command "<Key>,<int>" to the settings in memory; nothing is saved. Keys are
     * Boyut, Seffaflik, Height, Size, TransIcon, MoveUp and MoveDown, values 0..100 as on the main
     * screen's bars; setting MoveUp or MoveDown zeroes the other, as the main screen stores them.
     * Returns false, changing nothing, for an unknown key or a value that is not such a number.
     */
    private boolean applyCommand(String command) {
        // Split at the first comma; the rest must parse as one int, so "Boyut,40,1" is rejected.
        int comma = command.indexOf(',');
        if (comma < 0)
            return false;
        int value;
        try {
            value = Integer.parseInt(command.substring(comma + 1));
        } catch (NumberFormatException e) {
            return false;
        }
        // Keeps the percent formulas in range: Seffaflik 120 would give alpha 255 * -20 / 100 =
        // -51.
        if (value < 0 || value > 100)
            return false;
        switch (command.substring(0, comma)) {
            case "Boyut":
                boyut = value;
                return true;
            case "Seffaflik":
                seffaflik = value;
                return true;
            case "Height":
                height = value;
                return true;
            case "Size":
                size = value;
                return true;
            case "TransIcon":
                transIcon = value;
                return true;
            case "MoveUp":
                moveUp = value;
                moveDown = 0;
                return true;
            case "MoveDown":
                moveDown = value;
                moveUp = 0;
                return true;
            default:
                return false;
        }
    }

    /**
     * Press or downward fling on the lock key: click sound, then lock the screen (API 28+).
     */
    public void lockScreenWithSoundFeedback() {
        lockKey.playSoundEffect(SoundEffectConstants.CLICK);
        // Below API 28 there is no lock action; only the click sound plays.
        if (Build.VERSION.SDK_INT >= 28)
            performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
    }

    /**
     * Upward fling on the lock key: opens the main screen, where the lock key is set up.
     */
    public void startLockScreenActivity() {
        // NEW_TASK is needed: a service has no task of its own to start an activity in.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // A tap acts, unless UzunBas moved the action to the long press (then this is not set).
    @Override
    public void onClick(View v) {
        performKeyAction(v);
    }

    // Set only with UzunBas (the key acts) or UzunBas2 (the notification shade opens).
    @Override
    public boolean onLongClick(View v) {
        // Reached with UzunBas or UzunBas2; when both are set UzunBas wins and the shade does not
        // open.
        if (uzunBas)
            performKeyAction(v);
        else
            performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
        // Consumed, so no click also fires after the long press.
        return true;
    }

    // Back, home and recent perform the matching global action.
    private void performKeyAction(View key) {
        int id = key.getId();
        if (id == R.id.back)
            performGlobalAction(GLOBAL_ACTION_BACK);
        else if (id == R.id.home)
            performGlobalAction(GLOBAL_ACTION_HOME);
        else if (id == R.id.recent)
            performGlobalAction(GLOBAL_ACTION_RECENTS);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch on faded keys only brings them back; it does not act.
            waking = keysView.getAlpha() == 0f;
            // Must follow the alpha check: scheduleHide sets alpha back to 1, which would make
            // waking always false. waking holds for the rest of the gesture, so its move and up
            // are swallowed too.
            scheduleHide();
        }
        // Not consumed: the key's own click and long-click listeners act.
        return waking || (v == lockKey && gestureDetector.onTouchEvent(event));
    }

    /**
     * Hide delay passed without a touch: the keys fade out (they stay touchable).
     */
    @Override
    public void run() {
        // Alpha only, not visibility: faded keys still receive the touch that wakes them.
        keysView.setAlpha(0f);
    }

    private void loadPrefs() {
        SharedPreferences prefs = getSharedPreferences("prefPro", MODE_PRIVATE);
        lockScreen = prefs.getBoolean("LockScreen", false);
        rotation = prefs.getBoolean("Rotation", false);
        swHide = prefs.getBoolean("swHide", true);
        manual = prefs.getBoolean("Manual", true);
        keyboard = prefs.getBoolean("Keyboard", false);
        keyboardH = prefs.getBoolean("KeyboardH", false);
        uzunBas = prefs.getBoolean("UzunBas", false);
        uzunBas2 = prefs.getBoolean("UzunBas2", false);
        geriTusu = prefs.getBoolean("GeriTusu", false);
        konumu = prefs.getInt("Konumu", 0);
        // Boyut 76 is 76% of the screen width; Height 90 gives a 24 + 90 = 114 dp bar.
        boyut = prefs.getInt("Boyut", 76);
        seffaflik = prefs.getInt("Seffaflik", 0);
        height = prefs.getInt("Height", 90);
        size = prefs.getInt("Size", 0);
        transIcon = prefs.getInt("TransIcon", 0);
        moveUp = prefs.getInt("MoveUp", 0);
        moveDown = prefs.getInt("MoveDown", 0);
        hide = prefs.getInt("Hide", 0);
        // Theme 1 for every key, stored as 1, 100 + 1 and 200 + 1.
        backIcon = prefs.getInt("backIcon", 1);
        homeIcon = prefs.getInt("homeIcon", 101);
        recentIcon = prefs.getInt("recentIcon", 201);
    }

    private void addKeys() {
        if (lockScreen) {
            // Lock-screen mode: one key; its touches go to SwipeGestureListener.
            lockKey = new ImageView(this);
            lockKey.setImageResource(R.drawable.kilit);
            lockKey.setOnTouchListener(this);
            gestureDetector = new GestureDetector(this, new SwipeGestureListener(new ServiceOwner(this)));
            keysView = new FrameLayout(this);
            keysView.addView(lockKey, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Back, home and recent in their themes (each key has its own, shared or custom).
            keysView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.theme_row, null);
            ThemeLayoutHelper.applyTheme(keysView, backIcon, homeIcon, recentIcon);
            // GeriTusu: the keys in reverse order (back on the right), as the theme screen shows them.
            if (geriTusu) {
                // Moves each child from the second-last down to the first to the end: A B C
                // becomes A C B, then C B A.
                for (int i = keysView.getChildCount() - 2; i >= 0; i--) {
                    View key = keysView.getChildAt(i);
                    keysView.removeViewAt(i);
                    keysView.addView(key);
                }
            }
            for (int i = 0; i < keysView.getChildCount(); i++) {
                // The cast holds only while theme_row contains nothing but ImageViews.
                ImageView key = (ImageView) keysView.getChildAt(i);
                // Each key takes a third of the bar and its full height.
                key.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                key.setScaleType(ImageView.ScaleType.FIT_CENTER);
                key.setOnTouchListener(this);
                if (!uzunBas)
                    key.setOnClickListener(this);
                if (uzunBas || uzunBas2)
                    key.setOnLongClickListener(this);
            }
        }
        // TYPE_ACCESSIBILITY_OVERLAY exists from API 22; older versions use a system alert window.
        int type = Build.VERSION.SDK_INT >= 22
                ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Layout before addView, so the overlay appears with its final size, gravity and alpha.
        layoutKeys();
        windowManager.addView(keysView, params);
        // After addView: scheduleHide needs keysView set.
        scheduleHide();
    }

    private void removeKeys() {
        // The pending fade goes first; run would otherwise call setAlpha on a keysView that is
        // null after removal.
        handler.removeCallbacks(this);
        if (keysView != null)
            windowManager.removeView(keysView);
        // null marks no overlay, so updateKeys and a second removeKeys do nothing.
        keysView = null;
    }

    private void updateKeys() {
        // Live commands, rotation and input-method changes can arrive while no overlay is shown.
        if (keysView == null)
            return;
        layoutKeys();
        windowManager.updateViewLayout(keysView, params);
    }

    /**
     * Sets size, position, transparency and visibility of the keys from the settings.
     */
    private void layoutKeys() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dp = metrics.density;
        // Boyut: the bar's width in percent of the screen width; the lock key is a square of that
        // percent of a third of the width. Height: the bar is 24 + Height dp high.
        int barWidth, barHeight;
        if (lockScreen) {
            // Integer division first: width 1080, Boyut 76 gives 1080 / 3 = 360, then 360 * 76 /
            // 100 = 273 px square.
            barWidth = barHeight = metrics.widthPixels / 3 * boyut / 100;
        } else {
            // e.g. 1080 * 76 / 100 = 820 px.
            barWidth = metrics.widthPixels * boyut / 100;
            // e.g. Height 90 at density 2.75: 114 * 2.75 = 313.5, rounded to 314 px.
            barHeight = Math.round((24 + height) * dp);
        }
        params.width = barWidth;
        params.height = barHeight;

        // Konumu: 0 bottom centre, 1 bottom left, 2 bottom right, 3 top centre.
        boolean top = konumu == 3;
        // Any value other than 1, 2 or 3 falls back to bottom centre.
        if (konumu == 1)
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        else if (konumu == 2)
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        else if (top)
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        else
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Manual off: MoveUp/MoveDown shift the keys up/down in dp. y grows upward from the bottom
        // edge and downward from the top edge. Keyboard: the keys stand above a shown input method.
        int up = manual ? 0 : Math.round((moveUp - moveDown) * dp);
        // e.g. MoveUp 20 at density 2: up is 40, bottom keys get y 40 and top keys y -40, both 40
        // px higher.
        params.y = top ? -up : up;
        // Only bottom keys rise above the input method; top keys keep their place.
        if (keyboard && !top)
            params.y += imeHeight;

        // Seffaflik: transparency of the black background. TransIcon: transparency of the icons.
        // Size: bigger icons through less padding.
        keysView.setBackgroundColor(Color.argb(255 * (100 - seffaflik) / 100, 0, 0, 0));
        // e.g. bar 314 px, Size 0: 314 * 100 / 400 = 78 px on each side; Size 100 gives no
        // padding.
        int padding = barHeight * (100 - size) / 400;
        for (int i = 0; i < keysView.getChildCount(); i++) {
            View key = keysView.getChildAt(i);
            key.setPadding(padding, padding, padding, padding);
            // TransIcon 0 gives alpha 1; 100 makes the icons invisible while the background stays.
            key.setAlpha((100 - transIcon) / 100f);
        }

        // KeyboardH: no keys while an input method shows. Rotation (lock mode): in landscape the
        // lock key shows only when Rotation is on.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean hidden = (keyboardH && imeHeight > 0) || (lockScreen && landscape && !rotation);
        // GONE, unlike the faded state, also stops the keys from taking touches.
        keysView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Hide/swHide: with swHide off and Hide > 0 ms, the keys fade out Hide ms after the last touch
     * (see run); every touch shows them again and restarts the delay.
     */
    private void scheduleHide() {
        // Any earlier pending fade is dropped, so the delay counts from the latest touch.
        handler.removeCallbacks(this);
        keysView.setAlpha(1f);
        // swHide on or Hide 0 keeps the keys shown; Hide is a delay in milliseconds.
        if (!swHide && hide > 0)
            handler.postDelayed(this, hide);
    }

    /**
     * Keyboard/KeyboardH: looks for an input-method window among the windows on screen (needs
     * flagRetrieveInteractiveWindows) and moves or hides the keys when its height changes.
     */
    private void checkInputMethod() {
        // Stays 0 when no input-method window is on screen, which moves or shows the keys back.
        int h = 0;
        for (AccessibilityWindowInfo window : getWindows()) {
            if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                Rect bounds = new Rect();
                window.getBoundsInScreen(bounds);
                // With several input-method windows the last one found wins.
                h = bounds.height();
            }
        }
        // Relayout only on a change, since window events arrive often.
        if (h != imeHeight) {
            imeHeight = h;
            updateKeys();
        }
    }

    /**
     * "setOn,false" from the main screen: the keys go at once, then the service turns itself off
     * (API 24+); the system then unbinds it.
     */
    private void switchOff() {
        // Cleared first, so a later "uncle" start cannot bring the keys back.
        running = false;
        removeKeys();
        if (Build.VERSION.SDK_INT >= 24)
            disableSelf();
    }
}
