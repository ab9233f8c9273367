// Stand-in for AndroidX's EdgeToEdge API 23 implementation (R8 name androidx.activity.n_2):
// bar colours plus dark status-bar icons on a light status bar.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class n_2 extends q_2 {
    @Override
    public void a(D_2 statusBarStyle, D_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        setFlag(view, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !statusBarIsDark);
    }

    static void setFlag(View view, int flag, boolean on) {
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(on ? (flags | flag) : (flags & ~flag));
    }
}
