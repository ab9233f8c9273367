package consent;

import android.app.Activity;

import app.ui.listener.MainResultHandler;
import app.ui.listener.PurchaseListener;

/**
 * The consent information is up to date: the consent form is shown when one is required, and its
 * result goes to MainResultHandler.
 */
public final class ConsentUpdateListener implements L2.StateListener {
    public final Activity activity;
    public final int kind;
    public final PurchaseListener listener;

    public ConsentUpdateListener(Activity activity, int kind, PurchaseListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        Y1.i_2 forms = (Y1.i_2) ((Y1.H) Y1.b_2.c(activity).x).a_4();
        // The form's result goes to a new MainResultHandler, which carries the kind and the
        // PurchaseListener.
        forms.loadAndShowIfRequired(activity, new MainResultHandler(kind, listener));
    }
}
