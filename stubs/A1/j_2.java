// Stand-in for Google Play Billing's AcknowledgePurchaseParams (R8 name A1.j_2, kind 2): b is the purchase token.
package A1;

public class j_2 {
    public final int kind;
    public String b;

    public j_2(int kind) {
        this.kind = kind;
    }
}
