// Stand-in for the User Messaging Platform's consent-info update request (R8 name Y1.P_2):
// the update always succeeds; it stores a response (and a privacy options form when options are
// required) and then reports success on the main thread.
package Y1;

import android.app.Activity;

import A2.e_2;
import L2.StateListener;

public class P_2 implements Runnable {
    public final b_2 loader;
    public final Activity activity;
    public final e_2 params;
    public final StateListener ok;
    public final UpdateFailureListener fail;
    public final int kind;

    public P_2(b_2 loader, Activity activity, e_2 params, StateListener ok, UpdateFailureListener fail, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.params = params;
        this.ok = ok;
        this.fail = fail;
        this.kind = kind;
    }

    @Override
    public void run() {
        N_2 info = (N_2) loader.z.a_4();
        int status = info.b();
        // the response: the privacy options requirement status it reported
        info.c.c.set(Integer.valueOf(status));
        if (status == 3) {
            info.c.d.set(new g());
        }
        // Never calls fail; the real update can fail, for example when offline.
        u_2.a.post(new Runnable() {
            @Override
            public void run() {
                ok.onComplete();
            }
        });
    }
}
