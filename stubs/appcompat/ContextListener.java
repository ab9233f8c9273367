// Stand-in for AppCompatActivity's OnContextAvailableListener: when the context is available it
// takes back the state saved under "androidx:appcompat".
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ContextListener {
    public final Activity activity;
    public Bundle restored;

    public ContextListener(Activity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        if (activity instanceof HostActivity) {
            restored = ((HostActivity) activity).savedStateController.registry
                    .consumeRestoredState("androidx:appcompat");
        }
    }
}
