// Stand-in for the User Messaging Platform's ConsentForm (R8 name Y1.g): there is nothing to show,
// so showing it reports a dismissal with no error.
package Y1;

import android.app.Activity;

public class g {
    public void a(Activity activity, final FormDismissedListener l) {
        u_2.a.post(new Runnable() {
            @Override
            public void run() {
                l.handleResult(null);
            }
        });
    }
}
