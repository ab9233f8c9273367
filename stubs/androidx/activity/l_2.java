// Stand-in for AndroidX's EdgeToEdge (R8 name androidx.activity.l_2): the default scrims for the
// navigation bar (a light one, a dark one) and the cached implementation.
package androidx.activity;

import android.graphics.Color;

public class l_2 {
    public static final int a = Color.argb(0xE6, 0xFF, 0xFF, 0xFF);
    public static final int b = Color.argb(0x80, 0x1B, 0x1B, 0x1B);
    public static q_2 c;
}
