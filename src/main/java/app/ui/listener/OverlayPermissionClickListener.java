/*
 * Handles two clicks on the main screen. Action 0 drives overlay and accessibility setup, choosing
 * one of three outcomes. It opens the overlay permission screen when needed, or the accessibility
 * settings when the service isn't running. Otherwise it asks in a dialog whether to turn the
 * running service off, and that dialog's Yes button is a MainDialogClickListener of kind 7. Any
 * other action shows a CustomDialog backed by an ActionCallback of kind 15.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.mivofen.buttonapppro.service.AccessServicePro;

import callback.ActionCallback;
import dialog.CustomDialog;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public OverlayPermissionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = this.activity;
        switch (action) {
            case 0:
                // Request the overlay permission, start the service, or offer to turn it off
                int sdk = Build.VERSION.SDK_INT;
                // The overlay screen is opened only on API 30 and up, and only when overlays are
                // not allowed and the accessibility service is not enabled; every other case goes
                // on to the service checks below.
                if (sdk >= Build.VERSION_CODES.R && !Settings.canDrawOverlays(a) && !a.isAccessibilityServiceEnabled()) {
                    if (sdk >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(a)) {
                            // The package URI opens the settings screen directly on this app's
                            // entry.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + a.getApplicationContext().getPackageName()));
                            a.startActivity(intent);
                        } else {
                            Log.i("App", "We already have permission for it.");
                        }
                    }
                } else if (!AccessServicePro.running) {
                    a.openAccessibilitySettings();
                } else {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(a);
                        builder.setTitle(a.getString(R.string.perm_turn_off2));
                        builder.setMessage(a.getString(R.string.accessibility_set));
                        builder.setIcon(R.drawable.magic_wand);
                        String ok = a.getString(R.string.yes);
                        // Kind 7 sends the running service the command to switch itself off.
                        MainDialogClickListener listener = new MainDialogClickListener(a, 7);
                        builder.setPositiveButton(ok, listener);
                        String cancel = a.getString(R.string.cancel);
                        // A null listener makes Cancel just close the dialog.
                        builder.setNegativeButton(cancel, null);
                        builder.create().show();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                break;
            default:
                try {
                    new CustomDialog(a, new ActionCallback(15, a)).dialog.show();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
        }
    }
}
