// Stand-in for Google Mobile Ads' initialization runnable (R8 multi-kind q1.A0_2; kinds 0 and 1 are the
// two background paths): runs the manager's initialization.
package q1;

import android.content.Context;

public final class A0_2 implements Runnable {
    public final B0_2 manager;
    public final Context context;
    public final int kind;

    public A0_2(B0_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.p(context);
    }
}
