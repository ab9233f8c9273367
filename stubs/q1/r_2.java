// Stand-in for Google Mobile Ads' flag-value access (R8 name q1.r_2): r_2.d.c.a(flag) gives the flag's
// value (an override a test set, else its default).
package q1;

import com.google.android.gms.internal.ads.r7;

import java.util.HashMap;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Values c = new Values();

    public static final class Values {
        public final HashMap<r7, Object> overrides = new HashMap<r7, Object>();

        public synchronized Object a(r7 flag) {
            if (overrides.containsKey(flag)) {
                return overrides.get(flag);
            }
            return flag.defaultValue;
        }
    }
}
