package callbacks;

import app.ui.listener.MainResultHandler;
import consent.ConsentError;
import helpers.AnalyticsHelper;

/**
 * Kind 6: the app-update info answer, which starts a flexible update when one is available.
 * Kind 7: a failed consent update, handled like a finished one (ads start if they may be requested).
 */
public final class ConsentCallback implements f2.SuccessListener, Y1.UpdateFailureListener {
    /**
     * Sent with the update flow, so its result can be told apart in the activity.
     */
    public static final int UPDATE_REQUEST_CODE = 17;
    public final int kind;
    public final Object captured;

    public ConsentCallback(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 6 only: the captured object must be an AnalyticsHelper and the result an
        // UpdateInfo, or the casts throw.
        AnalyticsHelper helper = (AnalyticsHelper) captured;
        G2.UpdateInfo info = (G2.UpdateInfo) result;
        // 2: update available
        if (info.availability == 2 && info.flexibleAllowed) {
            ((G2.d) helper.updateManager).startUpdateFlowForResult(info, helper.activity, UPDATE_REQUEST_CODE);
        }
    }

    @Override
    public void onFailure(ConsentError error) {
        // Kind and captured object are handed on unchanged, so a failure runs the same path as a
        // finished update.
        new MainResultHandler(kind, captured).handleResult(error);
    }
}
