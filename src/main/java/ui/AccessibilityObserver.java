/*
 * Relays content changes on the watched settings URI to the main screen, which then re-reads its
 * access state. The handler passed to the constructor sets the thread onChange runs on, and
 * selfChange is not looked at.
 */
package ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.mivofen.buttonapppro.activity.MainActivity;

/**
 * Refreshes the access button when the list of enabled accessibility services changes.
 */
public final class AccessibilityObserver extends ContentObserver {
    public final MainActivity activity;
    public final Uri uri;

    public AccessibilityObserver(MainActivity activity, Handler handler, Uri uri) {
        super(handler);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.showAccessState();
    }
}
