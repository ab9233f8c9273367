/*
 * Saves one of two main-screen toggles chosen by mode. Mode 0 writes "Rotation"; any other mode
 * writes "UzunBas" and, when turned on, first clears MainActivity's secondaryBox. Both paths
 * restart the accessibility service, only when it is already enabled, after the preference has
 * been applied.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Main Option Button Action Event OnCheckedChanged
 */
public final class MainToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    // MainActivity
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public MainToggleCheckListener(MainActivity activity, SharedPreferences.Editor editor, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (mode == 0) {
            // Rotation
            compoundButton.setChecked(b);
            editor.putBoolean("Rotation", b).apply();
            if (activity.isAccessibilityServiceEnabled()) {
                activity.startAccessService();
            }
        } else {
            // UzunBas
            compoundButton.setChecked(b);
            // UzunBas and secondaryBox exclude each other: checking this unchecks the other.
            if (b) {
                activity.secondaryBox.setChecked(false);
            }
            // Because secondaryBox is cleared before this write, any listener on secondaryBox runs
            // before "UzunBas" is stored.
            editor.putBoolean("UzunBas", b).apply();
            if (activity.isAccessibilityServiceEnabled()) {
                activity.startAccessService();
            }
        }
    }
}
