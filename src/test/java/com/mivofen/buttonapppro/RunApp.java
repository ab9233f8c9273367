/*
 * Starts the app under Robolectric and drives one activity through a scripted session. The
 * activity is named by the "activity" system property, and a comma-separated "click" property
 * lists views to click. With "service" set, the accessibility service is switched on and connected
 * first, so the screen is built while the service already counts as enabled. After each step the
 * main looper is drained so work posted from background threads lands. It then prints the view
 * tree, the visible menu items, any showing dialog and the service overlay, and draws the window
 * into a PNG.
 */
package com.mivofen.buttonapppro;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivofen.buttonapppro.service.AccessServicePro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric the way Android does (the manifest's Application, then
 * the launcher activity), prints what the screen shows and saves it as target/screen.png.
 * mvn -q test -Dtest=RunApp [-Dactivity=SettingActivity|AboutActivity] [-Dclick=id,id] [-Dservice=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccessServicePro service = null;
        // Boolean.getBoolean reads the system property "service", not an environment variable;
        // only the text "true", in any case, turns this branch on.
        if (Boolean.getBoolean("service")) {
            // What the system does once the user turns the service on in the accessibility settings.
            String name = app.getPackageName() + "/" + AccessServicePro.class.getCanonicalName();
            Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, name);
            // create() runs only onCreate; onServiceConnected is protected on
            // AccessibilityService, so it is reached through reflection with setAccessible to
            // finish the same start-up the system would do.
            service = Robolectric.buildService(AccessServicePro.class).create().get();
            Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
            connected.setAccessible(true);
            connected.invoke(service);
        }
        // Without the property this is MainActivity; asSubclass throws ClassCastException if the
        // named class is not an Activity.
        Class<?> screen = Class.forName("com.mivofen.buttonapppro.activity." + System.getProperty("activity", "MainActivity"));
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first idle() below sees a fully shown screen.
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        idle();
        // The empty default splits into a single "" that the next line skips, so no click runs;
        // "a,,b" clicks a then b.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            Dialog open = ShadowDialog.getLatestDialog();
            // A dialog that is still showing takes the clicks, because its views are not in the
            // activity's window.
            View root = open != null && open.isShowing() ? open.getWindow().getDecorView() : activity.getWindow().getDecorView();
            // Each name is looked up among the app's ids and then among framework ids such as
            // button1; a name found in neither prints "not on screen" and is skipped.
            View view = root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            if (view == null) view = root.findViewById(app.getResources().getIdentifier(id, "id", "android"));
            System.out.println("click " + id + (view == null ? ": not on screen" : ""));
            if (view != null) view.performClick();
            // Draining after every click lets posted handlers and dialogs settle before the next
            // id is looked up.
            idle();
        }

        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "");
        // A RoboMenu filled through onCreateOptionsMenu lists the menu without a toolbar; items
        // hidden there are left out of the printout.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        System.out.print("== menu:");
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) System.out.print(" [" + item.getTitle() + "]");
        }
        System.out.println();
        // Only a dialog that is still showing is printed; a dismissed latest dialog is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (service != null) {
            System.out.println("== service overlay (running=" + AccessServicePro.running + ")");
            // keysView is printed when present, otherwise lockKey; print() returns at once if both
            // are null.
            print(service.keysView != null ? service.keysView : service.lockKey, "");
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window not yet laid out still gives a
        // 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * Five rounds of a 100 ms sleep plus a looper drain give background threads about half a
     * second to post back; anything posted later is missed.
     */
    private static void idle() throws InterruptedException {
        // Background start-up threads post back to the main looper.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        // GONE views are skipped together with their whole subtree, while INVISIBLE ones are still
        // printed and marked.
        if (view == null || view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids from View.generateViewId have no resource entry, and the name lookup throws for
        // them; the catch keeps the line without a name.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // generated id
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof CompoundButton)
            line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        if (view instanceof ProgressBar)
            line.append(" ").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
        if (view instanceof AdapterView && ((AdapterView) view).getSelectedItem() != null)
            line.append(" = ").append(((AdapterView) view).getSelectedItem());
        if (view.getContentDescription() != null)
            line.append(" (").append(view.getContentDescription()).append(')');
        if (view.isSelected()) line.append(" selected");
        if (!view.isEnabled()) line.append(" disabled");
        if (view.getVisibility() == View.INVISIBLE) line.append(" invisible");
        // Plain containers without an id get no line of their own, yet their children are still
        // walked one indent deeper.
        if (view instanceof TextView || view instanceof ProgressBar || view instanceof AdapterView
                || view.getId() > 0 || view instanceof android.widget.ImageView)
            System.out.println(line);
        // AdapterView children are rows the adapter creates, so they are not walked; for a
        // ListView the items are printed from the adapter instead.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), indent + "  ");
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++)
                System.out.println(indent + "  - " + list.getItemAtPosition(i));
        }
    }
}
