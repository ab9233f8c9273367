package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.ui.ActivityHolder;

/**
 * Shared "prefPro" handle and the remove-ads state that gates every ad, consent and billing path.
 */
public final class AppUtils {
    public static SharedPreferences prefs;

    // Read once from "isRemoveAd"; refresh() forgets it so the next check reads it again.
    private static Boolean adsOn;

    /**
     * Ads stay on until a remove-ads purchase has been stored.
     */
    public static boolean isAdsEnabled(Context context) {
        // Cached for the process, so a purchase stored later is seen only after refresh() or
        // reset().
        if (adsOn == null)
            adsOn = !context.getSharedPreferences("prefPro", Context.MODE_PRIVATE).getBoolean("isRemoveAd", false);
        return adsOn;
    }

    /**
     * True once isAdsEnabled has read the flag since the last refresh or reset.
     */
    public static boolean isReady(Context context) {
        return adsOn != null;
    }

    public static void refresh() {
        adsOn = null;
    }

    /**
     * Drops the process-wide ad state, so a restart builds the consent holder and reads the
     * remove-ads state again.
     */
    public static void reset() {
        ActivityHolder.instance = null;
        adsOn = null;
    }

    /**
     * false lets the content draw behind the status and navigation bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        // Window.setDecorFitsSystemWindows exists from API 30; below that the system UI flags do
        // the same job.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
        } else {
            View decor = window.getDecorView();
            // Fitting clears LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION and not fitting sets them,
            // keeping all other visibility bits.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            int visibility = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(fits ? visibility & ~flags : visibility | flags);
        }
    }
}
