/*
 * Handles the positive button of two dialogs by a type code. Type 0, built by AboutClickListener,
 * closes the dialog and opens the battery optimization settings. Any other type asks
 * SettingActivity to load an ad and then closes the dialog. The stored activity must be the class
 * its type expects, or the cast throws.
 */
package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.mivofen.buttonapppro.activity.AboutActivity;
import com.mivofen.buttonapppro.activity.SettingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Type
    public final int type;
    // Activity
    public final BaseActivity activity;

    public DialogClickListener(BaseActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                // Open the battery optimization settings
                final Context context = (AboutActivity) activity;
                dialogInterface.dismiss();
                // The settings action exists from API 23 on, so on older devices the button only
                // closes the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                }
                break;
            default:
                ((SettingActivity) activity).loadAd();
                dialogInterface.dismiss();
                break;
        }
    }
}
