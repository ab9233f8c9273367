// Stand-in for AndroidX's ViewCompat static state (R8 name M.I_2): the map the app reads to load the class.
package M;

import java.util.WeakHashMap;

public class I_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
