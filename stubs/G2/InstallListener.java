// Stand-in for Play Core's InstallStateUpdatedListener: told of each install-state change.
package G2;

import com.google.android.play.core.install.zza;

public interface InstallListener {
    void onInstallState(zza state);
}
