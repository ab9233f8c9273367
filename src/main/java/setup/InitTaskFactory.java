/*
 * Returns a task that completes with the ads initialization status, either at once from the shared
 * manager or later through a queued AdsInitListener.
 */
package setup;

import android.content.Context;

import java.util.ArrayList;

import app.ui.listener.AdsInitListener;
import f2.TaskCompletion;
import q1.B0_2;

/**
 * The application's start-up task: it completes when mobile ads have finished initializing.
 */
public final class InitTaskFactory {
    public final Context context;

    public InitTaskFactory(Context context) {
        this.context = context;
    }

    public f2.n_2 create() {
        TaskCompletion completion = new TaskCompletion();
        B0_2 manager = B0_2.f();
        // One lock over the flag check and the queuing makes them a single step for other code
        // holding that lock.
        synchronized (manager.a) {
            if (manager.c) {
                completion.setResult(manager.d());
            } else {
                ((ArrayList) manager.e).add(new AdsInitListener(completion));
            }
        }
        return completion.task;
    }
}
