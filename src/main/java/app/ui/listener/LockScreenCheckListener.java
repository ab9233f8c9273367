/*
 * Applies the lock screen checkbox to both the stored preferences and the related controls on the
 * main screen. Each change writes "LockScreen", resets "MoveDown" to 0, and then either locks the
 * popup options to their defaults (checked) or reopens them with the saved position (unchecked).
 * Afterwards manual mode is reapplied, and the accessibility service is restarted if it is on.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class LockScreenCheckListener implements CompoundButton.OnCheckedChangeListener {

    // MainActivity
    public final MainActivity activity;
    // Edit Shared Pref
    public final SharedPreferences.Editor editor;
    public final CheckBox
            secondaryCheckBox,
            popupOnTheLeft,
            longPress;
    public final Spinner popupPosition;

    public LockScreenCheckListener(MainActivity activity, SharedPreferences.Editor edit,
                                   CheckBox secondaryCheckBox,
                                   CheckBox popupOnTheLeft,
                                   CheckBox longPress,
                                   Spinner popupPosition) {
        super();
        this.activity = activity;
        this.editor = edit;
        this.secondaryCheckBox = secondaryCheckBox;
        this.popupOnTheLeft = popupOnTheLeft;
        this.longPress = longPress;
        this.popupPosition = popupPosition;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // The button already holds isChecked, so this call changes nothing and does not fire the
        // listener again.
        checkBox.setChecked(isChecked);
        editor.putBoolean("LockScreen", isChecked).apply();
        final View moveDown = activity.moveDownBar;
        // Order matters here: the move-down bar reads the secondary box before the next line
        // changes it. Example: checking with the secondary box on disables the bar and then
        // unchecks the box; unchecking leaves the box as it was and disables the bar.
        moveDown.setEnabled(isChecked && !secondaryCheckBox.isChecked());
        secondaryCheckBox.setChecked(!isChecked && secondaryCheckBox.isChecked());
        activity.prefs.edit().putInt("MoveDown", 0).apply();
        // Checking resets "Konumu" and "UzunBas" and leaves only the long press box usable,
        // unchecked; the position spinner goes to 0 and is locked.
        if (isChecked) {
            activity.prefs.edit().putInt("Konumu", 0).apply();
            activity.prefs.edit().putBoolean("UzunBas", false).apply();
            popupOnTheLeft.setChecked(false);
            popupOnTheLeft.setEnabled(false);
            longPress.setEnabled(true);
            longPress.setChecked(false);
            popupPosition.setSelection(0);
            popupPosition.setEnabled(false);
            popupPosition.setClickable(false);
        } else {
            // Unchecking reads back the stored position and long press values; longPress ends
            // unchecked and disabled, while the spinner returns to the stored position.
            final int position = activity.prefs.getInt("Konumu", 0);
            final boolean longPressOn = activity.prefs.getBoolean("UzunBas", false);
            activity.prefs.edit().putBoolean("UzunBas", longPressOn).apply();
            popupOnTheLeft.setEnabled(true);
            popupPosition.setEnabled(true);
            popupPosition.setClickable(true);
            longPress.setChecked(false);
            longPress.setEnabled(false);
            popupPosition.setSelection(position);
        }
        activity.applyManualMode();
        if (activity.isAccessibilityServiceEnabled()) {
            activity.startAccessService();
        }
    }
}
