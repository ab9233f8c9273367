// Stand-in for Play Core's AppUpdateInfo: availability 1 = no update, 2 = update available.
package G2;

public final class UpdateInfo {
    public final int availability;
    public final boolean flexibleAllowed;

    public UpdateInfo(int availability, boolean flexibleAllowed) {
        this.availability = availability;
        this.flexibleAllowed = flexibleAllowed;
    }
}
