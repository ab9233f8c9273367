/*
 * Receives billing results for the MainActivity: purchase updates, acknowledgement responses,
 * product detail queries and the setup result. Unacknowledged purchases are acknowledged through
 * a.consentForm, with a new PurchaseListener as the callback. A successful acknowledgement, or
 * code 7, leads to loadConsentForm. Setup success posts StartupRunnable step 2, which queries
 * products. onProductDetails passes its list to launchPurchaseFlow, which starts the purchase for
 * the first product or shows the product error dialog.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.google.android.gms.internal.measurement.M1_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import util.AppUtils;

public final class PurchaseListener implements P0.j_2, P0.AckListener, P0.ProductDetailsListener {
    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(P0.g billingResult, List purchases) {
        MainActivity a = activity;
        int code = billingResult.a;
        // A null list is handled like an error code: nothing is acknowledged.
        if (code != 0 || purchases == null) {
            // 7: item already owned
            if (code == 7) {
                a.loadConsentForm();
            }
            return;
        }

        // Each purchase has its own try, so one bad entry doesn't stop the rest.
        for (Object obj : purchases) {
            Purchase p = (Purchase) obj;
            try {
                // optBoolean defaults to true, so a purchase whose JSON lacks "acknowledged"
                // counts as already acknowledged and is skipped.
                if (!p.c.optBoolean("acknowledged", true)) {
                    P0.b_2 billingClient = a.consentForm;
                    JSONObject json = p.c;
                    // The token is read from "token" and falls back to "purchaseToken" when that
                    // key is absent.
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");
                    A1.j_2 params = new A1.j_2(2);
                    params.b = purchaseToken;
                    // A fresh PurchaseListener on the same activity is passed as the callback for
                    // this request.
                    billingClient.a(params, new PurchaseListener(a));
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * An acknowledged purchase is read back through the restore path, which stores the removal.
     */
    @Override
    public void onAcknowledgePurchaseResponse(P0.g billingResult) {
        if (billingResult.a == 0) {
            activity.loadConsentForm();
        }
    }

    /**
     * A failed query is handled like an empty one: the product error dialog is shown.
     */
    @Override
    public void onProductDetails(P0.g billingResult, List productDetails) {
        // The list is copied, so launchPurchaseFlow always gets an ArrayList; a failed query gives
        // an empty one, which leads to the error dialog.
        launchPurchaseFlow(billingResult.a == 0 ? new ArrayList(productDetails) : new ArrayList());
    }

    public void handleBillingSetup(P0.g billingResult) {
        MainActivity a = activity;
        if (billingResult.a == 0) {
            AppUtils.refresh();
            // Posted to the main looper so queryProducts runs on the UI thread, whatever thread
            // delivered the setup result.
            new Handler(Looper.getMainLooper()).post(
                    new StartupRunnable(a, 2)
            );
            return;
        }
        // success false selects the product error text.
        a.runOnUiThread(new ShowDialogRunnable(a, false));
    }

    public void launchPurchaseFlow(ArrayList productList) {
        MainActivity a = activity;
        if (!productList.isEmpty()) {
            // Only the first product is bought; any others in the list are ignored.
            P0.i_2 productObj = (P0.i_2) productList.get(0);
            try {
                ArrayList paramsList = new ArrayList();

                L0.c_2 pdBuilder = new L0.c_2(5);
                pdBuilder.u_3 = productObj;
                // An offer token is attached when present. The checks below then require details,
                // and require a token whenever details.h is set.
                if (productObj.a() != null) {
                    String offerToken = productObj.a().a;
                    if (offerToken != null) {
                        pdBuilder.v = offerToken;
                    }
                }
                P0.i_2 details = (P0.i_2) pdBuilder.u_3;
                if (details == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (details.h != null && (String) pdBuilder.v == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                paramsList.add(new P0.d(pdBuilder));

                M1_2 flowParams = new M1_2(5, false);
                P0.e_2 extraParams = new P0.e_2(0);
                extraParams.u = true;
                flowParams.v = extraParams;
                flowParams.u = new ArrayList(paramsList);

                // Building and launching share the try, so a missing token or a failed launch is
                // caught and no dialog follows.
                a.consentForm.c(a, flowParams.e());
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            return;
        }

        a.runOnUiThread(new ShowDialogRunnable(a, false));
    }
}
