package billing;

import app.ui.listener.PurchaseListener;
import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Connection listener of the remove-ads purchase client: a ready client goes on to the product query.
 */
public final class ConsentListener implements P0.BillingStateListener {
    public final int kind;
    public final MainActivity activity;

    public ConsentListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(P0.g billingResult) {
        // Every setup result goes to a new PurchaseListener, failures included; kind is not used
        // here.
        new PurchaseListener(activity).handleBillingSetup(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
