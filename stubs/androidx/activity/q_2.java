// Stand-in for AndroidX's EdgeToEdge implementation (R8 name androidx.activity.q_2): paints the
// status and navigation bars with the style's scrim for the current (dark or light) mode.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class q_2 {
    // setUp
    public void a(D_2 statusBarStyle, D_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
    }
}
