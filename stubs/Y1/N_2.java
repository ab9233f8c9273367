// Stand-in for the User Messaging Platform's ConsentInformation (R8 name Y1.N_2):
// ads may be requested; privacy options are "not required" (2) unless a test sets 3 (required).
package Y1;

import A2.e_2;

public class N_2 {
    public final Object d = new Object();
    public boolean f;
    public e_2 h;
    public b_2 b;
    public i_2 c;
    public final Object e = new Object();
    public boolean g;
    public int privacyOptions = 2;

    public N_2(b_2 loader, i_2 forms) {
        this.b = loader;
        this.c = forms;
    }

    // canRequestAds
    public boolean a() {
        // Always true; the real one depends on the stored consent.
        return true;
    }

    // privacy options requirement status: 2 not required, 3 required
    public int b() {
        return privacyOptions;
    }

    // sets the "retry request in progress" flag
    public void c(boolean running) {
        synchronized (e) {
            g = running;
        }
    }

    // consentInfoUpdateHasBeenCalled
    public boolean d() {
        synchronized (d) {
            return f;
        }
    }

    // retryRequestIsInProgress
    public boolean e() {
        synchronized (e) {
            return g;
        }
    }
}
