// Stand-in for Play Core's AppUpdateService (inner service of the AppUpdateManager): session stays null
// because there is no Play Store to bind to.
package G2;

import H2.PlayLogger;
import H2.UpdateSession;

public final class UpdateManager {
    public static PlayLogger logger = new PlayLogger("AppUpdateService");

    public UpdateSession session;
}
