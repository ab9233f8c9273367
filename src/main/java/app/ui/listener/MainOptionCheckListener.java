/*
 * Handles three main-screen checkboxes chosen by mode, each saving its own boolean and then
 * restarting the accessibility service when it is enabled. The three-argument constructor fixes
 * mode 2, which goes to the default branch. box is a companion checkbox that the change pushes in
 * one direction. Manual clears both move offsets when turned on and checks box before reapplying
 * manual mode when turned off; KeyboardH and UzunBas2 uncheck box when turned on.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Main Option Button Action Event OnCheckedChanged
 */
public final class MainOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    // MainActivity
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;
    public final CheckBox box;

    public MainOptionCheckListener(MainActivity activity, CheckBox box, SharedPreferences.Editor buttonHide) {
        super();
        mode = 2;
        this.activity = activity;
        this.box = box;
        this.editor = buttonHide;
    }

    public MainOptionCheckListener(MainActivity activity, SharedPreferences.Editor editor, CheckBox box, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.editor = editor;
        this.box = box;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (mode) {
            case 0:
                // Manual
                compoundButton.setChecked(b);
                editor.putBoolean("Manual", b).apply();
                // Turning Manual on hides yukari_layout and asagi_layout and zeroes "MoveUp" and
                // "MoveDown" both in prefs and on the two seek bars, so stored and shown offsets
                // agree.
                if (b) {
                    activity.findViewById(R.id.yukari_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.asagi_layout).setVisibility(View.GONE);
                    activity.prefs.edit().putInt("MoveUp", 0).apply();
                    activity.prefs.edit().putInt("MoveDown", 0).apply();
                    activity.moveUpBar.setProgress(0);
                    activity.moveDownBar.setProgress(0);
                } else {
                    // box is checked before applyManualMode runs, so that method sees it checked.
                    box.setChecked(true);
                    activity.applyManualMode();
                }
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.startAccessService();
                }
                break;
            case 1:
                // KeyboardH
                compoundButton.setChecked(b);
                editor.putBoolean("KeyboardH", b).apply();
                // Unchecking KeyboardH leaves box as it is; only checking forces box off.
                if (b) {
                    box.setChecked(false);
                }
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.startAccessService();
                }
                break;
            default:
                // UzunBas2
                compoundButton.setChecked(b);
                // box is unchecked before "UzunBas2" is written, so any listener on box runs
                // before the write.
                if (b) {
                    box.setChecked(false);
                }
                editor.putBoolean("UzunBas2", b).apply();
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.startAccessService();
                }
                break;
        }
    }
}
