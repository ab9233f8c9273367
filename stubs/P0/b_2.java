// Stand-in for Google Play Billing's BillingClient (R8 name P0.b_2): answers unpaid. It connects,
// owns nothing (only a test's own call adds to `owned`), has no product catalogue, and every
// purchase flow ends cancelled. Results are posted to the main thread.
package P0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import A1.j_2;

public class b_2 {
    public static final List<Purchase> owned = new ArrayList<Purchase>();

    public final Context context;
    public final P0.j_2 b;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, P0.j_2 purchasesListener) {
        this.context = context;
        this.b = purchasesListener;
    }

    // startConnection
    public void e(final BillingStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new g(0));
            }
        });
    }

    // acknowledgePurchase: OK for an owned purchase with that token, else ITEM_NOT_OWNED (8)
    public void a(j_2 params, final AckListener listener) {
        int code = 8;
        synchronized (owned) {
            for (Purchase p : owned) {
                String token = p.c.optString("purchaseToken", p.c.optString("token"));
                if (params.b != null && params.b.equals(token)) {
                    try {
                        p.c.put("acknowledged", true);
                    } catch (org.json.JSONException e) {
                        e.fillInStackTrace();
                    }
                    code = 0;
                }
            }
        }
        final int result = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(new g(result));
            }
        });
    }

    // launchBillingFlow: the flow opens and the user cancels it
    public g c(Activity activity, Object flowParams) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Always USER_CANCELED with no purchases; the real client shows the Play purchase
                // screen.
                b.a(new g(1), null);
            }
        });
        return new g(0);
    }

    // queryProductDetailsAsync: no catalogue, so no details
    public void queryProductDetails(String productId, final ProductDetailsListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Always OK with no details; the real call looks the products up on Play.
                listener.onProductDetails(new g(0), new ArrayList());
            }
        });
    }

    // queryPurchasesAsync
    public void queryPurchases(final P0.j_2 listener) {
        final ArrayList list;
        synchronized (owned) {
            list = new ArrayList(owned);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(0), list);
            }
        });
    }

    // endConnection: nothing is held open
    public void endConnection() {
    }
}
