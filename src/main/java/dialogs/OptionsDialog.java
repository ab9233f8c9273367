package dialogs;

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
        P0.p_2 builder = new P0.p_2(activity);
        builder.l(R.string.options_title);
        builder.i(R.string.apply_keys);
        builder.k(android.R.string.ok, callback);
        builder.j(android.R.string.cancel, null);
        dialog = builder.g();
    }
}
