// Stand-in for AndroidX's ComponentActivity/FragmentActivity (the AppCompat host activity):
// a platform Activity with a saved-state registry, context-available listeners and a back dispatcher.
package appcompat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import state.StateRegistry;

public class HostActivity extends Activity {
    public static final String STATE_KEY = "state.StateRegistry";

    // SavedStateRegistryController: owns the registry
    public static class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    // OnBackPressedDispatcher
    public static class BackDispatcher {
        public final Activity activity;

        public BackDispatcher(Activity activity) {
            this.activity = activity;
        }

        // onBackPressed
        public void b() {
            // Goes straight to the platform Activity.onBackPressed; AndroidX's dispatcher first
            // runs any enabled callbacks.
            activity.onBackPressed();
        }
    }

    public final StateController savedStateController = new StateController();
    public final ArrayList<ContextListener> contextListeners = new ArrayList<ContextListener>();
    public final BackDispatcher backDispatcher = new BackDispatcher(this);

    /**
     * Only stores it; AndroidX also calls a listener at once if the context is already available.
     */
    public void addContextListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    // getOnBackPressedDispatcher
    public BackDispatcher i() {
        return backDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.registry.restored =
                savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(STATE_KEY, savedStateController.registry.save());
    }
}
