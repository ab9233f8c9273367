// Stand-in for Play-services TaskExecutors (R8 name f2.i_2): field a is MAIN_THREAD, which posts to the
// main looper.
package f2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 implements Executor {
    public static final Executor a = new i_2();

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
