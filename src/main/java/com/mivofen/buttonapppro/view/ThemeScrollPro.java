package com.mivofen.buttonapppro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the theme rows, with the lock banner at its top: a tap on a locked theme jumps up to
 * the banner, and after the banner's shake the view scrolls back to where the user was.
 */
public class ThemeScrollPro extends ScrollView {
    public int returnY;

    public ThemeScrollPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLockLayout() {
        // Saved before jumping to the top; a second call while at the top overwrites it with 0.
        returnY = getScrollY();
        scrollTo(0, 0);
    }

    public void startScroll() {
        smoothScrollTo(0, returnY);
    }
}
