// Stand-in for the User Messaging Platform's process-wide component holder / request loader
// (R8 name Y1.b_2): one per process, holding the form manager, the consent information and the executor.
package Y1;

import android.content.Context;

public class b_2 {
    public static b_2 instance;

    public final t_2 v;
    public final H x;
    public final H z;

    public b_2() {
        v = new t_2();
        i_2 forms = new i_2(v);
        x = new H(forms);
        z = new H(new N_2(this, forms));
    }

    public static synchronized b_2 c(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
