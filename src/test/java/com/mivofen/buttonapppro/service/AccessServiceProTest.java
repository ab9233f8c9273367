/*
 * Exercises AccessServicePro under Robolectric: preferences are written first, then
 * onServiceConnected is called by reflection, and the tests check the key overlay added to the
 * window manager and the global actions its keys perform. Further tests feed the service
 * announcement events, "uncle" start commands, configuration changes, input-method windows and
 * timed touches, and check how each one changes the overlay's layout params, visibility, alpha or
 * actions. setUp resets static flags and builds the service with an "uncle" intent but only runs
 * onCreate, so no overlay is shown until connect() runs. Later preference changes reach the
 * service only through a start command.
 */
package com.mivofen.buttonapppro.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import theme.ThemeLayoutHelper;

import static android.accessibilityservice.AccessibilityService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessServiceProTest {

    private Application context;
    private SharedPreferences prefs;
    private ServiceController<AccessServicePro> controller;
    private AccessServicePro service;
    private DisplayMetrics screen;

    @Before
    public void setUp() {
        AccessServicePro.running = false;
        util.AppUtils.refresh();
        app.ui.ActivityHolder.instance = null;
        Y1.b_2.instance = null;
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("prefPro", Context.MODE_PRIVATE);
        screen = context.getResources().getDisplayMetrics();
        // create() runs onCreate only; a start command at this point adds no overlay, as
        // uncleRereadsPrefsAndRebuildsKeysOnlyWhileConnected shows.
        controller = Robolectric.buildService(AccessServicePro.class, new Intent("uncle"));
        service = controller.create().get();
    }

    /**
     * Arguments alternate key and value; a Boolean value is stored with putBoolean and any other
     * value is cast to Integer. An odd count fails with an index error. commit() writes at once,
     * so the service sees the values as soon as it reads them.
     */
    private void put(Object... keyValues) {
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof Boolean) edit.putBoolean((String) keyValues[i], (Boolean) keyValues[i + 1]);
            else edit.putInt((String) keyValues[i], (Integer) keyValues[i + 1]);
        }
        edit.commit();
    }

    private void connect(Object... keyValues) throws Exception {
        put(keyValues);
        // onServiceConnected is protected in AccessibilityService, so reflection is used to call
        // the connection hook directly.
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
    }

    /**
     * Commands travel in the content description, tagged with this app's package; the validation
     * test shows that the same command from another package changes nothing.
     */
    private AccessibilityEvent event(int type, String command) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(context.getPackageName());
        event.setContentDescription(command);
        return event;
    }

    private void announce(String command) {
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_ANNOUNCEMENT, command));
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) service.keysView.getLayoutParams();
    }

    private List<View> overlay() {
        // Lists the views the service has added through the window manager and not removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private List<Integer> actions() {
        // Global actions are recorded in the order they were performed.
        return shadowOf(service).getGlobalActionsPerformed();
    }

    /**
     * Presses at (0,0), moves halfway and lifts dy pixels lower after 40 ms, so a positive dy is a
     * downward drag and a negative one an upward drag; idling runs any callbacks the touch posted.
     */
    private void touch(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 0, dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 0, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedShowsKeysFromPrefsUntilUnbound() throws Exception {
        connect("backIcon", 3, "homeIcon", 105, "recentIcon", 207, "GeriTusu", true, "Konumu", 1, "Boyut", 50,
                "Height", 26, "Size", 60, "Seffaflik", 50, "TransIcon", 20, "MoveUp", 30);
        assertTrue(AccessServicePro.running);
        ViewGroup row = service.keysView;
        assertEquals(Collections.singletonList(row), overlay());
        assertEquals(R.id.recent, row.getChildAt(0).getId());
        assertEquals(R.id.back, row.getChildAt(2).getId());
        // Icons 3 and 207 tint the back and recent keys with theme colors 3 and 7.
        assertEquals(ThemeLayoutHelper.themeColor(3), ((ImageView) row.getChildAt(2)).getImageTintList().getDefaultColor());
        assertEquals(ThemeLayoutHelper.themeColor(7), ((ImageView) row.getChildAt(0)).getImageTintList().getDefaultColor());
        WindowManager.LayoutParams p = params();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, p.gravity);
        assertEquals(screen.widthPixels / 2, p.width);
        assertEquals(Math.round(50 * screen.density), p.height);
        assertEquals(0, p.y);
        // The middle key's top padding is a tenth of the overlay height.
        assertEquals(p.height / 10, row.getChildAt(1).getPaddingTop());
        // Seffaflik 50 gives a background alpha of 127 (255 * 50 / 100, truncated), and TransIcon
        // 20 leaves the icon at alpha 0.8.
        assertEquals(127, Color.alpha(((ColorDrawable) row.getBackground()).getColor()));
        assertEquals(0.8f, row.getChildAt(1).getAlpha(), 0.001f);
        // Unbinding clears the running flag and removes the overlay.
        controller.unbind();
        assertFalse(AccessServicePro.running);
        assertTrue(overlay().isEmpty());
    }

    @Test
    public void keysPerformGlobalActions() throws Exception {
        connect();
        // Keys are clicked in back, home, recent order, which is the order the expected actions
        // list uses.
        for (int id : new int[]{R.id.back, R.id.home, R.id.recent})
            service.keysView.findViewById(id).performClick();
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS), actions());
    }

    @Test
    public void announcementChangesOverlayAtOnceWithoutSavingAndSetOnFalseSwitchesOff() throws Exception {
        connect("Manual", false);
        // Boyut,40 sets the width to 40% of the screen, and MoveDown,5 replaces the earlier MoveUp
        // offset with -5 dp instead of adding to it.
        announce("Boyut,40");
        assertEquals(screen.widthPixels * 40 / 100, params().width);
        announce("MoveUp,10");
        assertEquals(Math.round(10 * screen.density), params().y);
        announce("MoveDown,5");
        assertEquals(Math.round(-5 * screen.density), params().y);
        // Announced values act only on the live overlay and are never written to the preferences.
        assertFalse(prefs.contains("Boyut"));
        announce("setOn,false");
        assertFalse(AccessServicePro.running);
        assertTrue(overlay().isEmpty());
    }

    @Test
    public void commandsThatAreNotValidOrNotFromTheAppChangeNothing() throws Exception {
        connect();
        WindowManager.LayoutParams before = new WindowManager.LayoutParams();
        before.copyFrom(params());
        // The commands lack a comma, use an unknown key, carry a non-number or an empty value, or
        // fall outside the range (101, -1).
        for (String command : new String[]{"Boyut40", "Foo,40", "Boyut,abc", "Boyut,", "Boyut,101", "Height,-1"})
            announce(command);
        AccessibilityEvent other = event(AccessibilityEvent.TYPE_ANNOUNCEMENT, "Boyut,40");
        other.setPackageName("com.other");
        service.onAccessibilityEvent(other);
        // copyFrom returns a bitmask of the fields it changed, so 0 means the params are exactly
        // as they were before the commands.
        assertEquals(0, before.copyFrom(params()));
    }

    @Test
    public void uncleRereadsPrefsAndRebuildsKeysOnlyWhileConnected() throws Exception {
        controller.startCommand(0, 1);
        assertTrue(overlay().isEmpty());
        connect();
        put("Konumu", 3, "LockScreen", true);
        // The "uncle" command rereads the preferences written after connect: the lock key becomes
        // the first child and the gravity becomes top and centered.
        controller.startCommand(0, 2);
        assertEquals(Collections.singletonList(service.keysView), overlay());
        assertSame(service.lockKey, service.keysView.getChildAt(0));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params().gravity);
    }

    @Test
    public void lockKeyLocksOnPressAndDownFlingAndOpensMainScreenOnUpFling() throws Exception {
        connect("LockScreen", true);
        // With LockScreen on, the overlay holds only the lock key.
        assertEquals(1, service.keysView.getChildCount());
        touch(service.lockKey, 0);
        assertEquals(Collections.singletonList(GLOBAL_ACTION_LOCK_SCREEN), actions());
        // A press without movement locks the screen; the downward drag brings the total to three
        // actions and opens no activity.
        touch(service.lockKey, 300);
        assertEquals(3, actions().size());
        assertNull(shadowOf(context).getNextStartedActivity());
        touch(service.lockKey, -300);
        // An upward drag starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotationDecidesWhetherTheLockKeyShowsInLandscape() throws Exception {
        connect("LockScreen", true);
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape the keys are hidden until Rotation is saved and a start command makes the
        // service reread it.
        service.onConfigurationChanged(context.getResources().getConfiguration());
        assertEquals(View.GONE, service.keysView.getVisibility());
        put("Rotation", true);
        controller.startCommand(0, 1);
        assertEquals(View.VISIBLE, service.keysView.getVisibility());
    }

    @Test
    public void keysFadeAfterHideDelayAndComeBackOnTouch() throws Exception {
        connect("swHide", false, "Hide", 2000);
        View back = service.keysView.findViewById(R.id.back);
        // With Hide 2000 the keys stay fully visible at 1999 ms and fade to alpha 0 at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(1f, service.keysView.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0f, service.keysView.getAlpha(), 0);
        // The first touch on faded keys only brings them back and performs nothing; the second
        // touch acts as usual.
        touch(back, 0);
        assertEquals(1f, service.keysView.getAlpha(), 0);
        assertTrue(actions().isEmpty());
        touch(back, 0);
        assertEquals(Collections.singletonList(GLOBAL_ACTION_BACK), actions());
    }

    @Test
    public void keyboardHHidesKeysAndKeyboardLiftsThemAboveTheInputMethod() throws Exception {
        connect("KeyboardH", true);
        AccessibilityWindowInfo ime = AccessibilityWindowInfo.obtain();
        shadowOf(ime).setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        // The input-method window spans y 300 to 470, so lifting above it moves the overlay up by
        // 170.
        shadowOf(ime).setBoundsInScreen(new Rect(0, 300, 320, 470));
        shadowOf(service).setWindows(Collections.singletonList(ime));
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOWS_CHANGED, null));
        // KeyboardH hides the keys while an input-method window is present.
        assertEquals(View.GONE, service.keysView.getVisibility());
        put("KeyboardH", false, "Keyboard", true);
        controller.startCommand(0, 1);
        assertEquals(View.VISIBLE, service.keysView.getVisibility());
        assertEquals(170, params().y);
        shadowOf(service).setWindows(Collections.emptyList());
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOWS_CHANGED, null));
        // Once no input-method window is left, the offset drops back to 0.
        assertEquals(0, params().y);
    }

    @Test
    public void uzunBasActsOnLongPressOnly() throws Exception {
        connect("UzunBas", true);
        View home = service.keysView.findViewById(R.id.home);
        // With UzunBas a plain click does nothing, and home acts only on a long press.
        home.performClick();
        assertTrue(actions().isEmpty());
        home.performLongClick();
        assertEquals(Collections.singletonList(GLOBAL_ACTION_HOME), actions());
    }

    @Test
    public void uzunBas2LongPressOpensNotifications() throws Exception {
        connect("UzunBas2", true);
        View home = service.keysView.findViewById(R.id.home);
        home.performClick();
        home.performLongClick();
        // With UzunBas2 a click still goes home, and a long press adds the notifications action.
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_NOTIFICATIONS), actions());
    }

    @Test
    public void mainScreenSizeBarReachesTheService() throws Exception {
        // MainActivity's size bar reaches the service through accessibility events, so the service
        // is listed as enabled and the manager is switched on to record what the activity sends.
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + AccessServicePro.class.getCanonicalName());
        connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccessibilityManager manager = (AccessibilityManager) main.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        ((SeekBar) main.findViewById(R.id.boyut_bar)).setProgress(30);
        List<AccessibilityEvent> sent = shadowOf(manager).getSentAccessibilityEvents();
        // The last event sent carries the bar's value; passing it to the service sets the width to
        // 30% of the screen.
        service.onAccessibilityEvent(sent.get(sent.size() - 1));
        assertEquals(screen.widthPixels * 30 / 100, params().width);
    }
}
