// Stand-in for Google Play Billing's BillingClientStateListener.
package P0;

public interface BillingStateListener {
    void onBillingSetupFinished(g result);

    void onBillingServiceDisconnected();
}
