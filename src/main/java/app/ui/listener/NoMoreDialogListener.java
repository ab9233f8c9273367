package app.ui.listener;

import android.content.DialogInterface;

import util.AppUtils;

/**
 * No more dialog Listener.
 */
public final class NoMoreDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public NoMoreDialogListener(int m) {
        super();
        this.mode = m;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int in) {
        // Mode 0 only dismisses; any other mode also stores NoMore as false.
        switch (mode) {
            /*
             * Close the dialog
             */
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                // Set "NoMore" to false, then close the dialog.
                AppUtils.prefs.edit().putBoolean("NoMore", false).apply();
                dialogInterface.dismiss();
                break;
        }
    }
}
