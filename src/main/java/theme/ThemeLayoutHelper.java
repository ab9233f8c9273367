package theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.mivofen.buttonapppro.R;

/**
 * Sets the three key images of a theme row (the settings rows and the service's keys): the shape tells
 * the key apart, the tint tells the theme apart. Icon values are stored as theme, 100 + theme and
 * 200 + theme for back, home and recent.
 */
public final class ThemeLayoutHelper {

    public static void applyTheme(View root, int backIcon, int homeIcon, int recentIcon) {
        setKey((ImageView) root.findViewById(R.id.back), R.drawable.key_back, backIcon);
        // e.g. homeIcon 101 gives theme 1, the same tint as backIcon 1.
        setKey((ImageView) root.findViewById(R.id.home), R.drawable.key_home, homeIcon - 100);
        setKey((ImageView) root.findViewById(R.id.recent), R.drawable.key_recent, recentIcon - 200);
    }

    /**
     * One hue per theme, spread over the 33 themes.
     */
    public static int themeColor(int theme) {
        // e.g. theme 11: 11 * 360 / 33 = 120 degrees, a green; themes 0 and 33 share hue 0.
        return Color.HSVToColor(new float[]{theme * 360f / 33, 0.8f, 0.9f});
    }

    private static void setKey(ImageView key, int art, int theme) {
        key.setImageResource(art);
        key.setImageTintList(ColorStateList.valueOf(themeColor(theme)));
    }
}
