// Stand-in for AndroidX's ViewCompat.setOnApplyWindowInsetsListener (R8 name M.A_2),
// done with the platform View listener.
package M;

import android.view.View;

public class A_2 {
    public static void m(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
