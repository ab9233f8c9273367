package helpers;

import app.ui.UpdateHandler;
import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * In-app update helper of the main screen: the update manager and its install-state listener.
 */
public final class AnalyticsHelper {
    public final MainActivity activity;
    public final Object updateManager;
    public final Object updateListener;

    public AnalyticsHelper(MainActivity activity) {
        this.activity = activity;
        // Application context, so the update manager does not hold on to the activity.
        this.updateManager = new G2.d(activity.getApplicationContext());
        // Built after updateManager, so the listener gets a helper with both fields set.
        this.updateListener = new UpdateHandler(this);
    }
}
