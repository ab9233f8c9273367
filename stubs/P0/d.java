// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams (R8 name P0.d).
package P0;

import L0.c_2;

public class d {
    public final i_2 product;
    public final String offerToken;

    public d(c_2 builder) {
        this.product = builder.u_3;
        this.offerToken = builder.v;
    }
}
