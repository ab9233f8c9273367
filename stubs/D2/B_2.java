// Stand-in for the User Messaging Platform's post-show task (R8 name D2.B_2, kind 12):
// once the privacy options form was shown, a fresh form is loaded for the next time.
package D2;

import Y1.g;
import Y1.i_2;

public class B_2 implements Runnable {
    public final int kind;
    public final i_2 forms;

    public B_2(int kind, i_2 forms) {
        this.kind = kind;
        this.forms = forms;
    }

    @Override
    public void run() {
        forms.d.set(new g());
    }
}
