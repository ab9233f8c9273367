// Stand-in for the User Messaging Platform's consent-form manager (R8 name Y1.i_2):
// keeps the last consent response and the loaded privacy options form; no consent form is ever required.
package Y1;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class i_2 {
    public final Executor b;
    public final AtomicReference<Object> c = new AtomicReference<Object>();
    public final AtomicReference<g> d = new AtomicReference<g>();

    public i_2(Executor executor) {
        this.b = executor;
    }

    // UserMessagingPlatform.loadAndShowConsentFormIfRequired: no form is required, so the
    // listener hears "dismissed, no error".
    public void loadAndShowIfRequired(Activity activity, final FormDismissedListener l) {
        // Never shows a form, even where the real call would.
        u_2.a.post(new Runnable() {
            @Override
            public void run() {
                l.handleResult(null);
            }
        });
    }
}
