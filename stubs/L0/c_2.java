// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams.Builder (R8 name L0.c_2, kind 5):
// u_3 the product details, v the offer token.
package L0;

import P0.i_2;

public class c_2 {
    public final int kind;
    public i_2 u_3;
    public String v;

    public c_2(int kind) {
        this.kind = kind;
    }
}
