/*
 * Shows a non-cancelable notice on the MainActivity with one OK button that only closes it.
 * PurchaseListener posts it with runOnUiThread when billing setup fails or no product is
 * available, each time with success false.
 */
package app.ui.listener;

import android.app.AlertDialog;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Builds a remove-ads notice; success picks the no-connection text, otherwise the product error
 * text.
 */
public final class ShowDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean success;

    public ShowDialogRunnable(MainActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        MainActivity a = this.activity;
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(a);
            builder.setTitle(R.string.title_ad);
            builder.setIcon(R.drawable.kilit);
            // Not cancelable, so back presses and outside taps don't close it; OK must be pressed.
            builder.setCancelable(false);
        } catch (Exception e) {
            e.fillInStackTrace();
            // If the builder cannot be made, the method returns without showing anything.
            return;
        }

        try {
            if (success) {
                builder.setMessage(R.string.manual);
            } else {
                builder.setMessage(R.string.product_error);
            }
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
