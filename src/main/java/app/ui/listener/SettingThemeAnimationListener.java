package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.mivofen.buttonapppro.activity.SettingActivity;
import com.mivofen.buttonapppro.view.ThemeScrollPro;

/**
 * {@link android.view.animation.Animation.AnimationListener}.
 *
 * <p>When the animation ends and the activity's lock layout is not null:</p>
 * <ol>
 *   <li>Clears the tag of the lock layout.</li>
 *   <li>Calls {@link ThemeScrollPro#startScroll()}.</li>
 * </ol>
 */
public final class SettingThemeAnimationListener implements Animation.AnimationListener {

    // Reference to the calling Activity.
    public final SettingActivity activity;

    // Reference to the ThemeScrollPro view.
    public final ThemeScrollPro themeScroll;

    /**
     * Both references are held for the listener's lifetime, so the activity stays reachable while
     * the animation object keeps this listener.
     */
    public SettingThemeAnimationListener(SettingActivity activity, ThemeScrollPro themeScroll) {
        super();
        this.activity = activity;
        this.themeScroll = themeScroll;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        // No-op.
    }

    /**
     * Called when the animation ends. Clears the tag on the lock layout
     * and starts the scroll of the {@link ThemeScrollPro} view.
     *
     * @param anim the completed animation object
     */
    @Override
    public final void onAnimationEnd(Animation anim) {
        // Reading the field at end time, not at construction, means a lock layout set or cleared
        // while the animation ran is honoured; when it is null neither the tag is cleared nor the
        // scroll started.
        final View lockLayout = activity.lockLayout;
        if (lockLayout != null) {
            // Clear the tag of the lock layout.
            lockLayout.setTag(null);
            // Start the scroll inside ThemeScrollPro.
            themeScroll.startScroll();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
        // No-op.
    }
}
