// Stand-in for the User Messaging Platform's posted FormError runnable (R8 name Y1.h_2):
// tells the listener why the privacy options form was not shown.
package Y1;

import consent.ConsentError;

public class h_2 implements Runnable {
    public final FormDismissedListener l;
    public final int kind;

    public h_2(FormDismissedListener l, int kind) {
        this.l = l;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message;
        switch (kind) {
            case 0:
                message = "No consent information is available.";
                break;
            case 1:
                message = "No valid consent response has been received yet.";
                break;
            case 2:
                message = "The privacy options form is not required.";
                break;
            default:
                message = "The privacy options form is still loading. Please try again later.";
                break;
        }
        l.handleResult(new ConsentError(kind, message));
    }
}
