// Stand-in for AndroidX's EdgeToEdge API 26 implementation (R8 name androidx.activity.o_2):
// also dark navigation-bar icons on a light navigation bar.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class o_2 extends n_2 {
    @Override
    public void a(D_2 statusBarStyle, D_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        setFlag(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !navigationBarIsDark);
    }
}
