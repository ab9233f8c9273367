// Stand-in for AppCompat's AppCompatDelegate (R8 name f.n_2): only the static the app reads to
// load the class.
package f;

import M0.j_2;

public class n_2 {
    public static final j_2 t = new j_2();
}
