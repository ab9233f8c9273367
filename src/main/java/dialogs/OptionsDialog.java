package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.SettingActivity;

import setup.ConsentListener;

/**
 * Dialog of the theme screen's menu item: apply the chosen keys to the service now.
 */
public final class OptionsDialog {
    public final Dialog dialog;

    public OptionsDialog(SettingActivity activity, ConsentListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.options_title);
        builder.setMessage(R.string.apply_keys);
        // Only OK has a listener; Cancel just closes the dialog and nothing is sent.
        builder.setPositiveButton(android.R.string.ok, callback);
        builder.setNegativeButton(android.R.string.cancel, null);
        dialog = builder.create();
    }
}
