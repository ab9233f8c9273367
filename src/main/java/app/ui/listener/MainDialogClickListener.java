/*
 * Maps a dialog button press to an action on the MainActivity, chosen by kind. The actions are
 * closing the screen, resetting preferences and relaunching, opening the store or a mail chooser,
 * or moving to the next screen. Other kinds ask for notification permission or consent, switch the
 * accessibility service off, or show the ad prompt. Every branch except kind 7 dismisses the
 * dialog itself.
 */
package app.ui.listener;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;
import com.mivofen.buttonapppro.service.AccessServicePro;

import java.util.Map;

import util.AppUtils;

/**
 * One dialog button listener serves several dialogs; kind picks the action, and any kind above 9
 * falls to the default branch, which restarts the app.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = this.activity;
        switch (kind) {
            case 0:
                dialog.dismiss();
                // The dialog is dismissed before finish so it is not left attached to a closing
                // activity.
                a.finish();
                break;
            case 1:
                // Clear every preference except purchase, promo and rating state, then restart
                try {
                    // Each key not named below is removed through its own editor and apply call.
                    // The six named keys survive, so for example a stored "rated" flag outlives
                    // the reset.
                    for (Map.Entry<?, ?> entry : a.prefs.getAll().entrySet()) {
                        if (!entry.getKey().equals("NoMore")
                                && !entry.getKey().equals("LastPromo")
                                && !entry.getKey().equals("isRemoveAd")
                                && !entry.getKey().equals("Unlock")
                                && !entry.getKey().equals("permAppPro")
                                && !entry.getKey().equals("rated")) {
                            a.prefs.edit().remove(entry.getKey().toString()).apply();
                        }
                    }
                    Intent intent = new Intent(a, MainActivity.class);
                    // CLEAR_TASK only works together with NEW_TASK; the pair clears the current
                    // task so the relaunched MainActivity starts with no old screens beneath it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    a.startActivity(intent);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // Reached even when the reset or relaunch throws, so the dialog closes either way.
                dialog.dismiss();
                break;
            case 2:
                a.openStore();
                dialog.dismiss();
                break;
            case 3:
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // EXTRA_EMAIL takes an array of addresses, here a single one read from
                    // resources.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{a.getString(R.string.mail)});
                    intent.putExtra(Intent.EXTRA_SUBJECT, a.getString(R.string.uygulama));
                    intent.setData(Uri.parse("mailto:"));
                    // A device with no app for mailto makes startActivity throw
                    // ActivityNotFoundException, which is caught so the screen stays open.
                    a.startActivity(Intent.createChooser(intent, a.getString(R.string.mail_app)));
                } catch (ActivityNotFoundException e) {
                    e.fillInStackTrace();
                }
                dialog.dismiss();
                break;
            case 4:
                a.openNextScreen();
                dialog.dismiss();
                break;
            case 5:
                // POST_NOTIFICATIONS is a runtime permission only from API 33; below that nothing
                // is asked and the dialog just closes. The activity's permission result arrives
                // with request code 0.
                if (Build.VERSION.SDK_INT >= 33) {
                    a.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            0);
                }
                dialog.dismiss();
                break;
            case 6:
                // Notification is stored as false before consent is requested.
                a.prefs.edit().putBoolean("Notification", false).apply();
                a.requestConsent();
                dialog.dismiss();
                break;
            case 7:
                // Ask the running accessibility service to switch itself off
                try {
                    if (AccessServicePro.running) {
                        // The command is passed to the service as the view's content description;
                        // an announcement event carries it. Below API 24 the user is sent to the
                        // accessibility settings instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            a.accessButton.setContentDescription("setOn,false");
                            a.accessButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        } else {
                            a.openAccessibilitySettings();
                        }
                    } else {
                        // When the service is not running, the user is sent to the settings to
                        // manage it there.
                        a.openAccessibilitySettings();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // There is no explicit dismiss here; an AlertDialog button closes its dialog by
                // default.
                break;
            case 8:
                // Kinds 8 and 9 do the same thing: store NoMore as false, then offer the ad
                // removal.
                AppUtils.prefs.edit().putBoolean("NoMore", false).apply();
                a.showAdPrompt();
                dialog.dismiss();
                break;
            case 9:
                AppUtils.prefs.edit().putBoolean("NoMore", false).apply();
                a.showAdPrompt();
                dialog.dismiss();
                break;
            default:
                a.restartApp();
                dialog.dismiss();
                break;
        }
    }
}
