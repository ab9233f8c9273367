/*
 * Handles two MainActivity spinners, chosen by constructor. Mode 0 enables or disables the move
 * bars and stores "Konumu". Mode 1 maps the selected position to a value from an int array and
 * stores "Hide" and "HidePos". extra holds the second check box in mode 0 and the int array in
 * mode 1, and is cast back to match. Both modes restart the accessibility service after saving
 * when it is enabled.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.mivofen.buttonapppro.activity.MainActivity;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MainActivity activity;
    public final Object extra;
    public final SharedPreferences.Editor editor;
    public final CheckBox checkBox;

    public SpinnerSelectListener(MainActivity activity, int[] hideValues, SharedPreferences.Editor editor, CheckBox hideCheckBox) {
        mode = 1;
        this.activity = activity;
        this.extra = hideValues;
        this.editor = editor;
        this.checkBox = hideCheckBox;
    }

    public SpinnerSelectListener(SharedPreferences.Editor editor, CheckBox checkBox, CheckBox otherCheckBox,
                                 MainActivity activity) {
        this.mode = 0;
        this.activity = activity;
        this.checkBox = checkBox;
        this.extra = otherCheckBox;
        this.editor = editor;
    }

    private void ignoreViewA(AdapterView view) {
    }

    private void ignoreViewB(AdapterView view) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity a = this.activity;
        CheckBox hiddenCheckBox = this.checkBox;
        Object extraObj = this.extra;
        boolean movedUp;

        switch (mode) {
            case 0:
                // Positions 1 and 2 allow only the up bar, and position 3 only the down bar.
                if (position == 1 || position == 2) {
                    a.moveDownBar.setEnabled(false);
                    a.moveUpBar.setEnabled(true);
                } else if (position == 3) {
                    a.moveUpBar.setEnabled(false);
                    a.moveDownBar.setEnabled(true);
                } else {
                    // Other positions
                    a.moveUpBar.setEnabled(true);
                    movedUp = true;
                    // moveDownBar is enabled only when checkBox is checked and the other box is
                    // not; for example, position 0 with both boxes checked leaves it disabled.
                    if (!hiddenCheckBox.isChecked() || ((CheckBox) extraObj).isChecked()) {
                        movedUp = false;
                    }
                    a.moveDownBar.setEnabled(movedUp);
                    // applyManualMode runs only for positions other than 1, 2 and 3.
                    a.applyManualMode();
                }

                editor.putInt("Konumu", position).apply();

                if (a.isAccessibilityServiceEnabled()) {
                    a.startAccessService();
                }
                break;

            default:
                // position must be a valid index into the array. A value of 0 enables and checks
                // the box; any other value disables and unchecks it.
                int hideValue = ((int[]) extraObj)[position];
                // HidePos has no apply of its own; the apply on the "Hide" line commits every
                // pending edit in this editor, this one included.
                editor.putInt("HidePos", position);
                hiddenCheckBox.setEnabled(hideValue == 0);
                hiddenCheckBox.setChecked(hideValue == 0);

                editor.putInt("Hide", hideValue).apply();

                if (a.isAccessibilityServiceEnabled()) {
                    a.startAccessService();
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
