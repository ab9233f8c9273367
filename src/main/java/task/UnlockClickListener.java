package task;

import android.view.View;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.SettingActivity;
import com.mivofen.buttonapppro.view.ActionViewTheme;

/**
 * Unlock button: shows the loaded rewarded ad, or the "not ready" dialog whose OK asks for one. The
 * third reward stores "Unlock" and opens every theme.
 */
public final class UnlockClickListener implements View.OnClickListener, ads.RewardListener {
    public final int kind;
    public final SettingActivity activity;

    public UnlockClickListener(int kind, SettingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adLoader != null)
            activity.adLoader.show(activity, this);
        else
            activity.showDialog(false);
    }

    @Override
    public void onUserEarnedReward(int amount) {
        SettingActivity a = activity;
        // Counts rewards, not clicks: after the first the text shows 3 - 1 = 2 left.
        a.unlockAttempts++;
        a.countdownText.setText(a.getString(R.string.countdown_prefix) + " " + (3 - a.unlockAttempts) + " " + a.getString(R.string.countdown_suffix));
        // >= rather than ==, so any reward after the third also unlocks.
        if (a.unlockAttempts >= 3) {
            a.unlocked = true;
            // Saved so the unlock outlasts this screen; unlocked covers the open screen.
            a.prefs.edit().putBoolean("Unlock", true).apply();
            a.lockLayout.setVisibility(View.GONE);
            for (ActionViewTheme theme : a.themeViews)
                theme.setIsLockTheme(false);
        }
    }
}
