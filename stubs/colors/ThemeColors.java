// Stand-in for AndroidX's ResourcesCompat.getColor as the app uses it: the system-bar colour
// resource 0x7f060034, resolved with the theme.
package colors;

import android.content.res.Resources;

public class ThemeColors {
    public static int barColor(Resources res, Resources.Theme theme) {
        return res.getColor(0x7f060034, theme);
    }
}
