package app.ui.listener;

import android.widget.Toast;

import com.mivofen.buttonapppro.activity.MainActivity;
import consent.ConsentError;

public final class MainResultHandler {

    public final int kind;
    public final Object target;

    public MainResultHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final void handleResult(final ConsentError error) {
        // Kind 0 takes a MainActivity target; any other kind a ConsentListener.
        switch (kind) {
            case 0:
                final MainActivity activity = (MainActivity) target;
                if (error != null) {
                    // Shown only on error; a null error means success and shows nothing.
                    Toast.makeText(activity, error.message, 0).show();
                }
                break;
            default:
                final MainActivity main = ((ConsentListener) target).activity;
                // Start the ads initialization only once.
                if (main.consentManager.consentInfo.canRequestAds()
                        && !main.adsInitStarted.getAndSet(true)) {
                    new Thread(new AdsInitTask(main, 0)).start();
                }
                // Status 3 from the consent info triggers a rebuild of the options menu.
                if (main.consentManager.consentInfo.getPrivacyOptionsStatus() == 3) {
                    main.invalidateOptionsMenu();
                }
                break;
        }
    }
}
