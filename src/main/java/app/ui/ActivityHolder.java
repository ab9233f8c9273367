package app.ui;

import L2.StateListener;
import Y1.ComponentHolder;
import Y1.ConfigStore;
import Y1.ServiceLocator;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class ActivityHolder implements StateListener {
    public static ActivityHolder instance;
    public final ConfigStore state;

    /**
     * Pulls the shared config store from the activity's service locator instead of taking it
     * directly.
     */
    public ActivityHolder(MainActivity activity) {
        this.state = (ConfigStore) ((ComponentHolder) ServiceLocator.get(activity).configHolder).get();
    }

    public ActivityHolder(ConfigStore state) {
        this.state = state;
    }

    /**
     * Clears the pending flag under the store's lock so readers holding the same lock never see a
     * half-finished state change.
     */
    @Override
    public void onComplete() {
        ConfigStore state = this.state;
        synchronized (state.lock) {
            state.pending = false;
        }
    }
}
