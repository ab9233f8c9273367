/*
 * Builds the Pref button's list dialog without showing it; a tapped item passes its index to the
 * given ActionCallback, and Cancel just closes it.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

import callback.ActionCallback;

/**
 * Dialog of the Pref button: a list of the screens to open.
 */
public final class CustomDialog {
    public final Dialog dialog;

    public CustomDialog(MainActivity activity, ActionCallback callback) {
        // Item order matters: ActionCallback maps index 0 to the theme screen and index 1 to the
        // about screen.
        CharSequence[] items = {activity.getText(R.string.title_pref), activity.getText(R.string.title_info)};
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.pref_title)
                .setItems(items, callback)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
