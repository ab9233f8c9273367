/*
 * Completes a downloaded update when the install state reports status 11. It reaches the update
 * manager through the analytics host. If no session is bound, it fails with error -9; otherwise it
 * posts a completion task onto the session's handler.
 */
package app.ui;

import G2.UpdateManager;
import H2.PlayLogger;
import H2.UpdateSession;
import I2.UpdateError;
import P2.TaskScheduler;
import G2.UpdateTask;

import android.util.Log;

import com.google.android.play.core.install.zza;

import helpers.AnalyticsHelper;

import f2.TaskCompletion;

public final class UpdateHandler implements G2.InstallListener {
    public final AnalyticsHelper host;

    public UpdateHandler(AnalyticsHelper host) {
        this.host = host;
    }

    @Override
    public final void onInstallState(zza state) {
        // Install status 11: the update has been downloaded and can be completed.
        if (state.a == 11) {
            G2.d manager = (G2.d) this.host.updateManager;
            String packageName = manager.context.getPackageName();
            UpdateManager updateManager = manager.updateManager;
            UpdateSession session = updateManager.session;
            // With no session there is no handler to run the task, so a failed task is created
            // instead, and the error is logged only when PlayCore error logging is enabled.
            if (session == null) {
                Object[] errorArgs = {-9};
                PlayLogger logger = UpdateManager.logger;
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", PlayLogger.format(logger.prefix, "onError(%d)", errorArgs));
                }
                TaskScheduler.forException(new UpdateError(-9));
                return;
            }
            Object[] logArgs = {packageName};
            UpdateManager.logger.log("completeUpdate(%s)", logArgs);
            // One completion object fills both callback slots of each task, and the inner task,
            // built with the package name, is wrapped by the task the handler runs.
            TaskCompletion completion = new TaskCompletion();
            UpdateTask completeTask = new UpdateTask(updateManager, completion, completion, packageName, 1);
            UpdateTask postTask = new UpdateTask(session, completion, completion, completeTask, 2);
            // Posting hands the work to the handler, so this method returns before the update
            // finishes.
            session.getHandler().post(postTask);
        }
    }
}
