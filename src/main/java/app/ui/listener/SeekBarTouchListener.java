/*
 * Links the MainActivity's moveUpBar and moveDownBar so at most one holds a nonzero value. Mode 0
 * drives moveUpBar and any other mode drives moveDownBar. While dragging, the driven bar takes the
 * new progress and the other is reset to 0. The value is announced to the accessibility service
 * when that service is enabled. On release, both values are saved to preferences, the other one as
 * 0.
 */
package app.ui.listener;

import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final MainActivity activity;

    public SeekBarTouchListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void ignoreBarA(SeekBar bar) {
    }

    private void ignoreBarB(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                MainActivity a = this.activity;
                a.moveUpBar.setProgress(progress);
                a.moveDownBar.setProgress(0);
                if (a.isAccessibilityServiceEnabled()) {
                    // The live value goes to the running service as "MoveUp,<progress>" in an
                    // announcement event, e.g. "MoveUp,12".
                    a.moveUpBar.setContentDescription("MoveUp," + progress);
                    a.moveUpBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
            // Mirrors mode 0 for moveDownBar, with the command key MoveDown.
            default:
                MainActivity b = this.activity;
                b.moveDownBar.setProgress(progress);
                b.moveUpBar.setProgress(0);
                if (b.isAccessibilityServiceEnabled()) {
                    b.moveDownBar.setContentDescription("MoveDown," + progress);
                    b.moveDownBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        // Nothing happens when a touch starts, in any mode.
        switch (mode) {
            case 0:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (mode) {
            case 0:
                MainActivity a = this.activity;
                // Both keys are written, so the stored values also keep at most one nonzero; for
                // example, releasing the up bar at 12 stores MoveUp 12 and MoveDown 0.
                a.prefs.edit().putInt("MoveUp", bar.getProgress()).apply();
                a.prefs.edit().putInt("MoveDown", 0).apply();
                break;
            default:
                MainActivity b = this.activity;
                b.prefs.edit().putInt("MoveDown", bar.getProgress()).apply();
                b.prefs.edit().putInt("MoveUp", 0).apply();
                break;
        }
    }
}
