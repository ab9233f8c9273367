// Stand-in for Google Play Billing's SubscriptionUpdateParams.Builder (R8 name P0.e_2, kind 0).
package P0;

public class e_2 {
    public final int kind;
    public boolean u;

    public e_2(int kind) {
        this.kind = kind;
    }
}
