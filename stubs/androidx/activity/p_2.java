// Stand-in for AndroidX's EdgeToEdge API 29 implementation (R8 name androidx.activity.p_2):
// also turns off the system's own contrast scrims so the chosen colours show.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class p_2 extends o_2 {
    @Override
    public void a(D_2 statusBarStyle, D_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
