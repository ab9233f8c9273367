package app.ui.listener;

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
        P0.p_2 builder;
        try {
            builder = new P0.p_2(a);
            builder.l(2131886381);
            f.d params = (f.d) builder.u;
            params.c = R.drawable.kilit;
            params.n = false;
        } catch (Exception e) {
            e.fillInStackTrace();
            return;
        }

        try {
            if (success) {
                builder.i(R.string.manual);
            } else {
                builder.i(R.string.product_error);
            }
            builder.k(android.R.string.ok, null);
            builder.g().show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
