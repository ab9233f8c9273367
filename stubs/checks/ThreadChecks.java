// Stand-in for GMS Preconditions.checkMainThread: throws off the main thread.
package checks;

import android.os.Looper;

public final class ThreadChecks {
    public static void checkMainThread(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }
}
