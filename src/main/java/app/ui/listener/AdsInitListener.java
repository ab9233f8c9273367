package app.ui.listener;

import f2.TaskCompletion;

/**
 * Told when mobile ads have initialized; it completes the start-up task when it was given one.
 */
public final class AdsInitListener implements ads.InitListener {
    public final TaskCompletion completion;

    public AdsInitListener() {
        this(null);
    }

    public AdsInitListener(TaskCompletion completion) {
        this.completion = completion;
    }

    @Override
    public void onInitializationComplete(Object status) {
        // The no-argument form has no task to complete, so the initialization status is dropped.
        if (completion != null) {
            completion.setResult(status);
        }
    }
}
