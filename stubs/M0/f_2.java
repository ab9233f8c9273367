// Stand-in for AndroidX's ActivityCompat permission-rationale check (R8 name M0.f_2).
package M0;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

public class f_2 {
    // shouldShowRequestPermissionRationale(POST_NOTIFICATIONS); the permission exists from API 33
    public static boolean y(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            return activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
        }
        return false;
    }
}
