/*
 * Applies the swHide checkbox to the caption and secondary controls, saves it, and restarts the
 * accessibility service when that service is enabled. In both branches secondaryBox ends
 * unchecked; only its enabled state follows swHide.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class SwHideCheckListener implements CompoundButton.OnCheckedChangeListener {

    // MainActivity
    public final MainActivity activity;

    public final Spinner spinner;

    public final CheckBox showCaptionPreRecord,
            showCaptionLockScreen;

    // Shared Pref Editor
    public final SharedPreferences.Editor editor;

    public SwHideCheckListener(MainActivity activity, Spinner docSpinner,
                               CheckBox showCaptionPreRecord,
                               CheckBox showCaptionOnLockScreen,
                               SharedPreferences.Editor editor) {
        this.activity = activity;
        this.spinner = docSpinner;
        this.showCaptionPreRecord = showCaptionPreRecord;
        this.showCaptionLockScreen = showCaptionOnLockScreen;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        button.setChecked(isChecked);
        // Checked: the spinner locks, the pre-record caption box clears and stays usable only
        // while the lock screen caption box is off, and secondaryBox is cleared but usable.
        // Example: with the lock screen caption on, the pre-record box ends unchecked and
        // disabled.
        if (isChecked) {
            spinner.setEnabled(false);
            showCaptionPreRecord.setChecked(false);
            activity.secondaryBox.setChecked(false);
            activity.secondaryBox.setEnabled(true);
            showCaptionPreRecord.setEnabled(!showCaptionLockScreen.isChecked());
        } else {
            // Unchecked: the spinner reopens, while the pre-record caption box and secondaryBox
            // are both disabled and unchecked.
            spinner.setEnabled(true);
            showCaptionPreRecord.setEnabled(false);
            activity.secondaryBox.setChecked(false);
            showCaptionPreRecord.setChecked(false);
            activity.secondaryBox.setEnabled(false);
        }
        // The preference is written after all control changes, so listeners fired by those changes
        // run before "swHide" is stored.
        editor.putBoolean("swHide", isChecked).apply();
        if (activity.isAccessibilityServiceEnabled()) {
            activity.startAccessService();
        }
    }
}
