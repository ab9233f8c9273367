// Stand-in for AppCompatActivity's SavedStateProvider: the AppCompat delegate keeps no state
// here, so it saves an empty Bundle.
package appcompat;

import android.app.Activity;
import android.os.Bundle;

public class StateProvider {
    public final Activity activity;

    public StateProvider(Activity activity) {
        this.activity = activity;
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
