// Stand-in for the User Messaging Platform's retry-failure listener (R8 name B0.l_2, kind 22):
// a failed retry clears the "retry in progress" flag.
package B0;

import Y1.N_2;
import Y1.UpdateFailureListener;
import consent.ConsentError;

public class l_2 implements UpdateFailureListener {
    public final int kind;
    public final N_2 info;

    public l_2(int kind, N_2 info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onFailure(ConsentError error) {
        info.c(false);
    }
}
