// Stand-in for Google Play Billing's BillingClient.Builder (R8 name P0.a_2).
package P0;

import android.content.Context;

import r3.d;

/**
 * Builds the stub client after null checks; field a is only null-checked, never passed on.
 */
public class a_2 {
    public final Context context;
    public d a;
    public j_2 b;

    public a_2(Context context) {
        this.context = context;
    }

    // build
    public b_2 a() {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        return new b_2(context, b);
    }
}
