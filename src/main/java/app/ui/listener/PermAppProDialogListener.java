package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class PermAppProDialogListener implements DialogInterface.OnClickListener {

    // MainActivity
    public final MainActivity activity;
    // shared preferences
    public final SharedPreferences prefs;

    public PermAppProDialogListener(MainActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    /**
     * Sets "permAppPro" to false, opens the battery optimization settings (API 23 and up),
     * notifies the activity and closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int in) {
        // The flag is saved before the activity is notified, so the callback already sees false.
        prefs.edit().putBoolean("permAppPro", false).apply();
        if (Build.VERSION.SDK_INT >= 23) {
            activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
        }
        activity.requestNotificationPermission();
        dialog.dismiss();
    }
}
