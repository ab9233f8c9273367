/*
 * Supplies module version numbers; one query also takes a debug-build flag.
 */
package app.version;

import android.content.Context;

public interface ModuleVersionSource {
    int queryVersion(Context context, String moduleName);

    int queryVersionOrDefault(Context context, String moduleName, boolean isDebugBuild);
}
