// Stand-in for Google Play Billing's PurchasesUpdatedListener (R8 name P0.j_2),
// also used as the purchases-query response listener.
package P0;

import java.util.List;

public interface j_2 {
    void a(g result, List list);
}
