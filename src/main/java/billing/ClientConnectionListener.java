package billing;

import com.android.billingclient.api.Purchase;
import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

import java.util.List;

import util.AppUtils;

/**
 * Restore path: once connected, the owned purchases are read; an owned remove-ads product is stored
 * as "isRemoveAd" and the screen is rebuilt without ads.
 */
public final class ClientConnectionListener implements P0.BillingStateListener, P0.j_2 {
    public final MainActivity activity;
    public final P0.b_2 client;

    public ClientConnectionListener(MainActivity activity, P0.b_2 client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(P0.g billingResult) {
        // Purchases are queried only on result code 0; any other setup result stops here with no
        // query.
        if (billingResult.a == 0) {
            client.queryPurchases(this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void a(P0.g billingResult, List purchases) {
        // Ended first, so the connection closes on every answer, including failures and a null
        // list.
        client.endConnection();
        if (billingResult.a != 0 || purchases == null) {
            return;
        }
        String product = activity.getString(R.string.remove_ads_product);
        for (Object obj : purchases) {
            Purchase p = (Purchase) obj;
            // 0: purchased (1 and 2 are pending or cancelled states)
            if (product.equals(p.c.optString("productId")) && p.c.optInt("purchaseState", -1) == 0
                    && !activity.prefs.getBoolean("isRemoveAd", false)) {
                // The stored flag is checked first, so an already saved restore does not rebuild
                // the screen again.
                activity.prefs.edit().putBoolean("isRemoveAd", true).apply();
                AppUtils.refresh();
                activity.recreate();
                // One matching purchase is enough; the rest of the list is not looked at.
                return;
            }
        }
    }
}
