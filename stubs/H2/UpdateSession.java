// Stand-in for Play Core's service-connection manager: requests run on its own handler thread.
package H2;

import android.os.Handler;
import android.os.HandlerThread;

public final class UpdateSession {
    public Handler handler;

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore update session");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
