package task;

import com.mivofen.buttonapppro.activity.SettingActivity;

/**
 * Delayed reload of the rewarded ad: a new one is requested while none is held and fewer than
 * three were watched.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final SettingActivity activity;

    public BackgroundTask(int kind, SettingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read when the task runs, not when posted: a held ad or three rewards make it do nothing.
        // kind is unused.
        if (activity.adLoader == null && activity.unlockAttempts < 3)
            activity.loadAd();
    }
}
