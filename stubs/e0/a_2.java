// Stand-in for AndroidX MultiDex (R8 name e0.a_2): b (field) tells whether the VM loads secondary
// dex files itself (java.vm.version major >= 2); b (method) records an installed APK.
package e0;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

public class a_2 {
    public static final HashSet a = new HashSet();
    public static final boolean b = vmHasMultidex(System.getProperty("java.vm.version"));

    static boolean vmHasMultidex(String version) {
        if (version == null) {
            return false;
        }
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return false;
        }
        try {
            // Only the major number counts, so "2.0" passes here; MultiDex requires 2.1 or above.
            return Integer.parseInt(version.substring(0, end)) >= 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // doInstallation: this stand-in has no secondary dex files to extract; it records the APK once.
    public static void b(Context context, File sourceApk, File dataDir) {
        synchronized (a) {
            if (a.contains(sourceApk)) {
                return;
            }
            a.add(sourceApk);
        }
        Log.i("MultiDex", "Recorded " + sourceApk + " (data dir " + dataDir + ")");
    }
}
