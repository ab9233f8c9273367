/*
 * Receives the result of a consent form and acts by kind. Kind 0 shows any error to the user as a
 * short toast. Other kinds may start the app's startup work and refresh the options menu once the
 * holder's state allows it.
 */
package app.ui.listener;

import android.widget.Toast;

import com.mivofen.buttonapppro.activity.MainActivity;
import consent.ConsentError;

public final class MainResultHandler implements Y1.FormDismissedListener {

    public final int kind;
    public final Object target;

    public MainResultHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleResult(final ConsentError error) {
        // Kind 0 takes a MainActivity target; any other kind the PurchaseListener that requestConsent hands on.
        switch (kind) {
            case 0:
                final MainActivity activity = (MainActivity) target;
                if (error != null) {
                    Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                final MainActivity main = ((PurchaseListener) target).activity;
                // Start the ads initialization only once.
                if (main.activityHolder.state.a()
                        && !main.consentRequested.getAndSet(true)) {
                    new Thread(new StartupRunnable(main, 0)).start();
                }
                // This check runs on every result in this branch, whether or not the startup
                // thread was started.
                if (main.activityHolder.state.b() == 3) {
                    main.invalidateOptionsMenu();
                }
                break;
        }
    }
}
