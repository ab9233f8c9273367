// Stand-in for Play Core's logger: tag "PlayCore", messages "<prefix> : <formatted text>".
package H2;

import android.util.Log;

import java.util.Locale;

/**
 * Formats with the US locale only when arguments are given, then logs at INFO under tag PlayCore.
 */
public final class PlayLogger {
    public final String prefix;

    public PlayLogger(String prefix) {
        this.prefix = prefix;
    }

    public static String format(String prefix, String fmt, Object[] args) {
        String text = (args != null && args.length > 0) ? String.format(Locale.US, fmt, args) : fmt;
        if (prefix == null || prefix.isEmpty()) {
            return text;
        }
        return prefix + " : " + text;
    }

    public void log(String fmt, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, fmt, args));
        }
    }
}
