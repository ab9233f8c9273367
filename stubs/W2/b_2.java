// Stand-in for FirebaseCrashlytics (R8 name W2.b_2): a() turns collection on; nothing is ever sent.
package W2;

public final class b_2 {
    public boolean collectionEnabled;

    public void a() {
        collectionEnabled = true;
    }
}
