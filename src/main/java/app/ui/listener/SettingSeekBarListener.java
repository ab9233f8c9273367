/*
 * Serves five settings bars, picked by index: 0 Boyut, 1 Seffaflik, 2 Height, 3 Size, and any
 * other index TransIcon. While a bar moves, its value is sent live to the accessibility service,
 * when enabled, through the bar given to the constructor. When a touch ends, the value is written
 * under the same key with the given editor. A change made without a touch reaches the service but
 * is not stored.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final MainActivity activity;
    public final SeekBar bar;
    public final SharedPreferences.Editor editor;

    public SettingSeekBarListener(MainActivity activity, SeekBar barView, SharedPreferences.Editor prefEditor, int prefIndex) {
        this.index = prefIndex;
        this.activity = activity;
        this.bar = barView;
        this.editor = prefEditor;
    }

    private void ignoreBarA(SeekBar bar) {
    }

    private void ignoreBarB(SeekBar bar) {
    }

    private void ignoreBarC(SeekBar bar) {
    }

    private void ignoreBarD(SeekBar bar) {
    }

    private void ignoreBarE(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
        // Handle progress change
        View widget = this.bar;
        MainActivity context = this.activity;
        switch (index) {
            case 0:
                // Reapplying the reported value leaves progress unchanged, so no further progress
                // callback follows.
                seekBar.setProgress(progress);
                if (context.isAccessibilityServiceEnabled()) {
                    // Live changes go to the running service as "<key>,<progress>" in an
                    // announcement event, e.g. "Boyut,40"; the key matches the preference
                    // name saved on release.
                    widget.setContentDescription("Boyut," + progress);
                    widget.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
            case 1:
                seekBar.setProgress(progress);
                if (context.isAccessibilityServiceEnabled()) {
                    widget.setContentDescription("Seffaflik," + progress);
                    widget.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
            case 2:
                seekBar.setProgress(progress);
                if (context.isAccessibilityServiceEnabled()) {
                    widget.setContentDescription("Height," + progress);
                    widget.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
            case 3:
                seekBar.setProgress(progress);
                if (context.isAccessibilityServiceEnabled()) {
                    widget.setContentDescription("Size," + progress);
                    widget.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
            // Any index other than 0 to 3, including a negative one, uses the TransIcon key.
            default:
                seekBar.setProgress(progress);
                if (context.isAccessibilityServiceEnabled()) {
                    widget.setContentDescription("TransIcon," + progress);
                    widget.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Stop tracking and save
        SharedPreferences.Editor prefEditor = this.editor;
        // Values are stored with apply on the editor given at construction; for example, releasing
        // index 1 at 40 stores Seffaflik 40.
        switch (index) {
            case 0:
                int size = seekBar.getProgress();
                prefEditor.putInt("Boyut", size).apply();
                break;
            case 1:
                int alpha = seekBar.getProgress();
                prefEditor.putInt("Seffaflik", alpha).apply();
                break;
            case 2:
                int h = seekBar.getProgress();
                prefEditor.putInt("Height", h).apply();
                break;
            case 3:
                int w = seekBar.getProgress();
                prefEditor.putInt("Size", w).apply();
                break;
            default:
                int w2 = seekBar.getProgress();
                prefEditor.putInt("TransIcon", w2).apply();
                break;
        }
    }
}
