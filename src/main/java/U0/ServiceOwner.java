package U0;

import com.mivofen.buttonapppro.service.AccessServicePro;

/**
 * Holds the running service for the lock key's gesture listener (app.ui.SwipeGestureListener),
 * which locks the screen or opens the main screen through it.
 */
public final class ServiceOwner {
    /**
     * Final, so the gesture listener always acts on the service instance it was built with.
     */
    public final AccessServicePro service;

    public ServiceOwner(AccessServicePro service) {
        this.service = service;
    }
}
