/*
 * Builds a load state for a named module using a version source.
 */
package app.version;

import android.content.Context;

public interface ModuleFactory {
    LoadState createModule(Context context, String moduleName, ModuleVersionSource source);
}
