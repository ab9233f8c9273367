// Stand-in for AndroidX's SystemBarStyle (R8 name androidx.activity.D_2): the bar colour for a light
// and for a dark configuration, and the dark-mode detector.
package androidx.activity;

public class D_2 {
    public final int a;
    public final int b;
    public final C_2 c;

    public D_2(int lightScrim, int darkScrim, C_2 detectDarkMode) {
        this.a = lightScrim;
        this.b = darkScrim;
        this.c = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? b : a;
    }
}
