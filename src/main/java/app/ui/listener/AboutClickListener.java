/*
 * Handles taps on the about screen by a type code fixed at construction. Type 0 shows a dialog
 * that leads to the battery optimization settings. Any other type sends an email, and goes first
 * through a held interstitial when AboutActivity has one. That interstitial field is filled and
 * cleared by ActivityCallback and AdCallback.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {

    // Types
    public final int type;
    // AboutActivity
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 builds the dialog; every other value falls to the email branch.
        switch (type) {
            case 0:
                // Dialog whose positive button opens the battery optimization settings
                if (!activity.isFinishing()) {
                    // Skipping a finishing activity and catching any exception keep a failed
                    // dialog from crashing the tap; the exception is only filled in, not reported.
                    try {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(R.drawable.dialog_icon);
                        builder.setTitle(R.string.battery_title);
                        builder.setMessage(R.string.battery_message);
                        // DialogClickListener type 0 dismisses the dialog and opens the settings
                        // screen; cancel passes no listener, so it only closes the dialog.
                        builder.setPositiveButton(R.string.battery_open, new DialogClickListener(activity, 0));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                break;
            // With an ad held, sendEmail is left to AdCallback type 0, which calls it when that ad
            // is dismissed or fails to show; with no ad, the email starts at once.
            default:
                // Send Email
                if (activity.interstitialAd != null) activity.interstitialAd.c(activity);
                else activity.sendEmail();
                break;
        }
    }
}
