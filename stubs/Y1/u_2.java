// Stand-in for the User Messaging Platform's main-thread utility (R8 name Y1.u_2):
// the main-looper Handler and a main-thread check.
package Y1;

import android.os.Handler;
import android.os.Looper;

public class u_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread.");
        }
    }
}
