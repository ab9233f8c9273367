// Stand-in for AndroidX's ActivityCompat.requestPermissions (R8 name B.h_2).
package B;

import android.app.Activity;

public class h_2 {
    public static void i(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
