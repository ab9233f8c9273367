/*
 * Holds a shared state object, taken from the activity or passed in, and on completion clears its
 * g flag.
 */
package app.ui;

import L2.StateListener;
import Y1.H;
import Y1.N_2;
import Y1.b_2;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class ActivityHolder implements StateListener {
    public static ActivityHolder instance;
    public final N_2 state;

    public ActivityHolder(MainActivity activity) {
        this.state = (N_2) ((H) b_2.c(activity).z).a_4();
    }

    public ActivityHolder(N_2 state) {
        this.state = state;
    }

    @Override
    public void onComplete() {
        N_2 state = this.state;
        // Synchronizing on e orders this write with other code that locks the same object.
        synchronized (state.e) {
            state.g = false;
        }
    }
}
