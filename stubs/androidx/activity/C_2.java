// Stand-in for AndroidX's SystemBarStyle auto dark-mode detector (R8 name androidx.activity.C_2):
// apply(Resources) tells whether the configuration is in night mode.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

public class C_2 {
    public static final C_2 u = new C_2();

    public Object apply(Resources resources) {
        int night = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return Boolean.valueOf(night == Configuration.UI_MODE_NIGHT_YES);
    }
}
