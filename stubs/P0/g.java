// Stand-in for Google Play Billing's BillingResult (R8 name P0.g): the response code
// (0 OK, 1 user cancelled, 8 item not owned).
package P0;

public class g {
    public final int a;

    public g(int code) {
        this.a = code;
    }
}
