// Stand-in for Play Core's install-state listener registry (field b of the AppUpdateManager G2.d).
package G2;

import com.google.android.play.core.install.zza;

import java.util.ArrayList;

public final class ListenerRegistry {
    public final ArrayList<InstallListener> listeners = new ArrayList<InstallListener>();

    /** register */
    public synchronized void a(InstallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** unregister */
    public synchronized void b(InstallListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered listener of a new install state. */
    public void report(zza state) {
        ArrayList<InstallListener> copy;
        synchronized (this) {
            copy = new ArrayList<InstallListener>(listeners);
        }
        for (InstallListener l : copy) {
            l.onInstallState(state);
        }
    }
}
