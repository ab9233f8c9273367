// Stand-in for the Firebase measurement client (R8 name e0_2): runs its tasks, keeps the collection flag,
// sends nothing.
package com.google.android.gms.internal.measurement;

public final class e0_2 {
    public Boolean collectionEnabled;

    /** Runs a measurement task (e.g. l0_2). */
    public void f(Runnable task) {
        task.run();
    }
}
