// Stand-in for FirebaseApp (R8 name P2.g): the default app, whose components include Crashlytics.
package P2;

import java.util.HashMap;

public final class g {
    public static g instance;

    public final HashMap<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    public g() {
        components.put(W2.b_2.class, new W2.b_2());
    }

    /** getInstance */
    public static synchronized g c() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** get(component class): null when absent */
    public synchronized Object b(Class<?> type) {
        return components.get(type);
    }
}
