// Stand-in for Google Mobile Ads' internal executors (R8 name u1.b_2): a = background pool,
// b = one background thread.
package u1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class b_2 {
    public static final Executor a = Executors.newCachedThreadPool(new Daemon("Ads background"));
    public static final Executor b = Executors.newSingleThreadExecutor(new Daemon("Ads init"));

    /** Threads that do not keep the process alive. */
    public static final class Daemon implements ThreadFactory {
        public final String name;

        public Daemon(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        }
    }
}
