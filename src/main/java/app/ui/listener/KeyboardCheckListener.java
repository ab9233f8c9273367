/*
 * Reacts to the keyboard check box. It stores the new state under "Keyboard" and clears
 * keyboardBox when checked. It keeps otherBox checked only while this box is unchecked and enables
 * moveDownBar to match. It then restarts the accessibility service if that service is enabled.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class KeyboardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;
    public final CheckBox keyboardBox;
    public final CheckBox otherBox;

    public KeyboardCheckListener(SharedPreferences.Editor editor, CheckBox keyboardBox, CheckBox otherBox,
                                 MainActivity activity) {
        this.activity = activity;
        this.editor = editor;
        this.keyboardBox = keyboardBox;
        this.otherBox = otherBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MainActivity ctx = this.activity;
        button.setChecked(isChecked);
        editor.putBoolean("Keyboard", isChecked).apply();

        if (isChecked) {
            keyboardBox.setChecked(false);
        }
        // When isChecked is true, otherBox is always cleared; when it is false, otherBox keeps its
        // current state.
        otherBox.setChecked(!isChecked && otherBox.isChecked());

        // Read after the line above, so this equals otherBox's final state: for example, isChecked
        // true gives false and disables moveDownBar.
        boolean spinnerEnabled = !isChecked && otherBox.isChecked();
        ctx.moveDownBar.setEnabled(spinnerEnabled);

        if (ctx.isAccessibilityServiceEnabled()) {
            ctx.startAccessService();
        }
    }
}
