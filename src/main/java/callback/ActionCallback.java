package callback;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivofen.buttonapppro.activity.AboutActivity;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.mivofen.buttonapppro.activity.SettingActivity;

/**
 * The choice of the Pref dialog: 0 opens the theme screen, 1 the about screen, both through
 * openNextScreen so the interstitial rule applies.
 */
public final class ActionCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ActionCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index but 0 opens the about screen; the dialog lists exactly two items.
        activity.pendingIntent = new Intent(activity, which == 0 ? SettingActivity.class : AboutActivity.class);
        dialog.dismiss();
        // pendingIntent is set first because openNextScreen is given no intent of its own.
        activity.openNextScreen();
    }
}
