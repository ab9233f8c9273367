package ui;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;

import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Watches the overlay permission while it is missing: once granted, the main screen comes back to
 * the front with its access state refreshed.
 */
public final class OverlayModeListener implements AppOpsManager.OnOpChangedListener, Runnable {
    public final int kind;
    public final MainActivity activity;

    public OverlayModeListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        // Op changes can arrive off the main thread, so the check and the activity start are
        // posted to the UI thread.
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        // Any op change runs this, but only a granted overlay permission acts. REORDER_TO_FRONT
        // raises the existing main screen instead of stacking a new one.
        if (Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            activity.showAccessState();
        }
    }
}
