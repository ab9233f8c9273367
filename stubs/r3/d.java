// Stand-in for Google Play Billing's PendingPurchasesParams (R8 name r3.d, kind 6).
package r3;

public class d {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }
}
