/*
 * Shared base for the app's screens. Construction registers an appcompat saved-state provider and
 * a context listener, onCreate styles the system bars, and two helpers serve subclasses. On SDK 34
 * and later the window is drawn edge to edge, with bar styles applied through a cached or newly
 * built implementation; earlier versions paint the status and navigation bars in one theme color.
 * computeAdSize turns the window width into an adaptive banner size bounded by the screen height,
 * and isNetworkConnected reports whether the active network uses cellular, Wi-Fi or Ethernet.
 */
package app.ui.listener;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.mivofen.buttonapppro.R;

import androidx.activity.C_2;
import androidx.activity.D_2;
import androidx.activity.l_2;
import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.activity.q_2;

import ads.BannerSize;
import appcompat.ContextListener;
import appcompat.HostActivity;
import appcompat.StateProvider;
import colors.ThemeColors;
import compat.ColorCompat;
import state.StateRegistry;
import util.AppUtils;

/**
 * Base class of
 * {@link com.mivofen.buttonapppro.activity.MainActivity},
 * {@link com.mivofen.buttonapppro.activity.SettingActivity},
 * {@link com.mivofen.buttonapppro.activity.AboutActivity}.
 */

public abstract class BaseActivity extends HostActivity {

    /**
     * Registration runs in the constructor, ahead of onCreate, under the key "androidx:appcompat".
     */
    public BaseActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider(
                "androidx:appcompat",
                new StateProvider(this));
        addContextListener(new ContextListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 34) {
            // Turning off decor fitting lets content draw behind the bars; the D_2 values built
            // next are passed, with the window and decor view, to the chosen implementation.
            AppUtils.setDecorFitsSystemWindows(getWindow(), false);
            final D_2 autoTransparent = new D_2(0, 0, C_2.u);
            final D_2 autoDark = new D_2(l_2.a, l_2
                    .b, C_2.u);

            View view = getWindow().getDecorView();
            final boolean isDarkMode = (Boolean) C_2.u
                    .apply(view.getResources());
            final boolean isLightSystheme = (Boolean) C_2.u
                    .apply(view.getResources());
            // A cached instance in l_2.c is reused when present; of the fresh choices, only the
            // m_2 branch writes back to that cache.
            q_2 mImpl;
            // Pick the implementation
            // based on the device's SDK version.
            if (l_2.c == null) {
                if (SDK_INT >= 29) {
                    mImpl = new p_2();
                } else if (SDK_INT >= 26) {
                    mImpl = new o_2();
                } else if (SDK_INT >= 23) {
                    mImpl = new n_2();
                } else {
                    mImpl = new m_2();
                    l_2.c = mImpl;
                }
            } else {
                mImpl = l_2.c;
            }

            mImpl.a(
                    autoTransparent,
                    autoDark,
                    getWindow(),
                    view,
                    isDarkMode,
                    isLightSystheme);
        } else {
            // Before SDK 34 the bars are colored instead, from the theme on 23 and up and from
            // R.color.bar_color below that.
            final int statNavCol;
            if (SDK_INT >= 23) {
                statNavCol = ThemeColors
                        .barColor(getResources() /*res*/, getTheme() /*theme*/);
            } else {
                statNavCol = ColorCompat.getColor(this, R.color.bar_color);
            }

            final Window win = getWindow();
            // Give the status bar and nav bar the same color
            win.setStatusBarColor(statNavCol);
            win.setNavigationBarColor(statNavCol);
        }
    }

    public final BannerSize computeAdSize() {
        // Determine the screen width in dp to use for the ad width.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width comes from the current window bounds on SDK 30 and later and from display
        // widthPixels before that, then is divided by density and truncated to dp. Example: 1080
        // px at density 2.625 gives 411 dp.
        int adWidth;
        if (Build.VERSION.SDK_INT >= 30) {
            adWidth =
                    getWindowManager()
                            .getCurrentWindowMetrics()
                            .getBounds()
                            .width();
        } else {
            adWidth = displayMetrics.widthPixels;
        }

        final int adWidthDp = (int) (adWidth / displayMetrics.density);

        // Screen height in dp, or -1 if it can't be read.
        final Context c = (getApplicationContext() != null)
                ? (getApplicationContext()) : (this);

        final Resources res = c.getResources();
        DisplayMetrics resDMetrics;
        final int height;

        if (res != null &&
                (resDMetrics = res.getDisplayMetrics()) != null &&
                res.getConfiguration() != null) {
            height = Math.round(resDMetrics.heightPixels /
                    resDMetrics.density);
        } else {
            height = -1;
        }

        // An unreadable height gives BannerSize.INVALID, which is still marked adaptive below.
        final BannerSize or;
        if (height == -1) {
            or = BannerSize.INVALID;
        } else {
            // At most 90 dp and 15% of the screen height, at least 50 dp.
            final int maxHeight = Math.min(90, Math.round(height * 0.15f));
            // The width picks a base height in steps: scaled from 728x90 above 655 dp, 81 above
            // 632, scaled from 468x60 above 526, 68 above 432, and otherwise scaled from 320x50;
            // the result is then capped and floored. Example: 411 dp wide and 891 dp tall gives 64
            // from the 320x50 rule, a cap of 90, so 411x64. In landscape, 891 dp wide and 411 dp
            // tall gives 110, capped at min(90, 62) = 62, so 891x62.
            final int adHeight = Math.max(
                    Math.min(
                            (adWidthDp > 655) ? (Math.round(adWidthDp / 728f * 90f)) :
                            ((adWidthDp > 632) ? (81) :
                                    ((adWidthDp > 526) ? (Math.round(adWidthDp / 468f * 60f)) :
                                            (adWidthDp > 432) ? (68) : (Math.round(adWidthDp / 320f *
                                                    50f)))),
                            maxHeight),
                    50);
            or = new BannerSize(adWidthDp, adHeight);
        }

        // The adaptive flag is set on every result, the invalid one included.
        or.adaptive = true;

        return or;
    }

    public final boolean isNetworkConnected() {
        // 1. Get the ConnectivityManager
        final ConnectivityManager manager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null manager, null capabilities, or a network without one of the three transports
        // yields false; a network offering only another transport, such as Bluetooth, counts as
        // not connected.
        if (manager != null) {
            // 2. Handle different API levels to retrieve network information
            if (Build.VERSION.SDK_INT >= 23) {
                // Use newer methods (getNetworkCapabilities) for API 23 and above

                // Get the currently active network
                final Network network = manager.getActiveNetwork();
                // Get the capabilities of that network
                final NetworkCapabilities nC = manager.getNetworkCapabilities(network);
                // Check if the network has the required transport properties
                if (nC != null && (
                        nC.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nC.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nC.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
                    return true;
            } else {

                // For older API levels (pre-API 23), use getActiveNetworkInfo
                final NetworkInfo nInfo = manager.getActiveNetworkInfo();
                // Below API 23 the legacy NetworkInfo decides, returning true only for an active
                // network that is connected.
                return nInfo != null && nInfo.isConnected();
            }
        }

        // If no suitable network is available, return false
        return false;
    }
}
