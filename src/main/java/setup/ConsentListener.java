package setup;

import android.content.DialogInterface;

import com.mivofen.buttonapppro.activity.SettingActivity;

/**
 * OK of the options dialog: the chosen keys go to the service now, or, with the service off, the
 * notice says it must be turned on first.
 */
public final class ConsentListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public ConsentListener(int kind, SettingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Started only while enabled in accessibility settings; otherwise showDialog(true) shows
        // the turn-on notice.
        if (activity.isAccessibilityServiceEnabled())
            activity.startAccessService();
        else
            activity.showDialog(true);
    }
}
