// Stand-in for Play Core's AppUpdateManager (R8 name G2.d): no update is ever available.
package G2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.zza;

import f2.TaskCompletion;
import f2.n_2;

public final class d {
    public final Context context;
    public final UpdateManager updateManager;
    public final ListenerRegistry b;

    public d(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.updateManager = new UpdateManager();
        this.b = new ListenerRegistry();
    }

    /** getAppUpdateInfo: succeeds with "no update available". */
    public n_2 a() {
        TaskCompletion completion = new TaskCompletion();
        // The real manager asks the Play Store instead of giving a fixed answer.
        completion.setResult(new UpdateInfo(1, false));
        return completion.task;
    }

    /**
     * Starts the (flexible) update flow only for an available update: the user accepts and the
     * download finishes at once, so registered listeners are told "downloaded" (11) on the main looper.
     */
    public boolean startUpdateFlowForResult(UpdateInfo info, Activity activity, int requestCode) {
        if (info == null || info.availability != 2) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                b.report(new zza(11));
            }
        });
        return true;
    }
}
