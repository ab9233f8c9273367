/*
 * Turns touch gestures into actions on the owner's service: a press locks the screen with sound
 * feedback, and a vertical fling either locks the screen or starts the lock-screen activity
 * depending on its direction.
 */
package app.ui;

import U0.ServiceOwner;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ServiceOwner owner;

    public SwipeGestureListener(ServiceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            owner.service.lockScreenWithSoundFeedback();
        }
        // Returning true from onDown lets the GestureDetector go on to report later events, such
        // as flings, for this gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float diffY = e2.getY() - e1.getY();
            // Both vertical travel and vertical speed must exceed 100; a 150-pixel downward drag
            // at 300 px/s locks, while the same drag upward starts the activity.
            if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                if (diffY > 0) {
                    owner.service.lockScreenWithSoundFeedback();
                } else {
                    owner.service.startLockScreenActivity();
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.fillInStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
