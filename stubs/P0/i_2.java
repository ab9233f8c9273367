// Stand-in for Google Play Billing's ProductDetails (R8 name P0.i_2): the one-time offer and
// the subscription offers (null for a one-time product).
package P0;

import java.util.List;

public class i_2 {
    // One-time purchase offer details: a is the offer token.
    public static class Offer {
        public final String a;

        public Offer(String offerToken) {
            this.a = offerToken;
        }
    }

    public final String productId;
    public Offer offer;
    public List h;

    public i_2(String productId, Offer offer, List subscriptionOffers) {
        this.productId = productId;
        this.offer = offer;
        this.h = subscriptionOffers;
    }

    // getOneTimePurchaseOfferDetails
    public Offer a() {
        return offer;
    }
}
