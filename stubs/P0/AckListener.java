// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener.
package P0;

public interface AckListener {
    void onAcknowledgePurchaseResponse(g result);
}
