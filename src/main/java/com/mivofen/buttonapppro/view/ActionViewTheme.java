/*
 * Builds one selectable theme row: a horizontal layout inflated from a row layout holding back,
 * home and recent image buttons, styled from a theme id read from XML. Clicks on the row or on any
 * button reach the listener as a code plus that id. The setters keep each button's selected state
 * and grey colour filter in step, with locked rows at id 6 or more shown lighter. setIsLockTheme
 * stores the lock flag that the per-button setters later read.
 */
package com.mivofen.buttonapppro.view;

import listener.ThemeSelectListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivofen.buttonapppro.R;
import com.mivofen.buttonapppro.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import theme.ThemeLayoutHelper;

public class ActionViewTheme extends LinearLayout implements View.OnClickListener {
    public View rootView;
    public ThemeSelectListener touchListener;
    public ImageView backView, homeView, recentView;
    /**
     * Theme id from the theme attribute, 0 when absent; it picks the applied styles and the LTGRAY
     * cut-off.
     */
    public int id;
    /**
     * Set only by setIsLockTheme and read by the three per-button selected setters.
     */
    public boolean lock;

    public ActionViewTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAtrTem(attrs);
    }

    private void setAtrTem(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.selector_rounded_theme);
        TypedArray styledAttributes = null;
        try {
            styledAttributes = getContext()
                    .obtainStyledAttributes(attrs, new int[]{R.attr.theme}, 0, 0);
            id = styledAttributes.getInteger(0, 0);
            styledAttributes.recycle();
        } catch (Exception e) {
            if (styledAttributes != null && Build.VERSION.SDK_INT >= 31) {
                styledAttributes.recycle();
            }
            e.printStackTrace();
        }
        rootView = inflate(getContext(), R.layout.theme_row, this);
        // The three style indices are offset by 100 each, so id 3 gives 3, 103 and 203.
        ThemeLayoutHelper.applyTheme(rootView, id, id + 100, id + 200);
        setOnClickListener(this);
        backView = rootView.findViewById(R.id.back);
        // Mirrors the back arrow for Arabic locales, whose layout runs right to left.
        if (Locale.getDefault().getLanguage().startsWith("ar"))
            backView.setRotation(180);
        backView.setOnClickListener(this);
        homeView = rootView.findViewById(R.id.home);
        homeView.setOnClickListener(this);
        recentView = rootView.findViewById(R.id.recent);
        recentView.setOnClickListener(this);
    }

    public final boolean isAnySelected() {
        // True when the row itself or any one of its three buttons is selected.
        return recentView.isSelected() || homeView.isSelected() || backView.isSelected() || isSelected();
    }

    public final void reverseChildren() {
        try {
            List<View> list = new ArrayList<>();
            ViewGroup linearLayout = (LinearLayout) findViewById(R.id.linearTheme);
            // Children are copied before removal so indices do not shift, then re-added last to
            // first, so A, B, C becomes C, B, A.
            for (int i = 0; i < linearLayout.getChildCount(); i++)
                list.add(linearLayout.getChildAt(i));
            linearLayout.removeAllViews();
            for (int i = list.size() - 1; i >= 0; i--)
                linearLayout.addView(list.get(i));
            // Looks up the three buttons again and repeats the rotation and listener wiring done
            // at construction.
            backView = rootView.findViewById(R.id.back);
            if (Locale.getDefault().getLanguage().startsWith("ar"))
                backView.setRotation(180);
            backView.setOnClickListener(this);
            homeView = rootView.findViewById(R.id.home);
            homeView.setOnClickListener(this);
            recentView = rootView.findViewById(R.id.recent);
            recentView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            if (touchListener != null) {
                // Codes sent to selectTheme are 4 for the row itself, 1 for back, 2 for home and 3
                // for recent; the listener is cast to SettingActivity, and any exception is only
                // printed.
                if (v == this) {
                    ((SettingActivity) touchListener).selectTheme(4, id);
                } else if (v == backView) {
                    ((SettingActivity) touchListener).selectTheme(1, id);
                } else if (v == homeView) {
                    ((SettingActivity) touchListener).selectTheme(2, id);
                } else if (v == recentView) {
                    ((SettingActivity) touchListener).selectTheme(3, id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter goes to DKGRAY first and stays so while this button or the row is selected.
     * Otherwise it is LTGRAY for a locked theme with id of 6 or more, else GRAY.
     */
    public void setBackSelected(boolean backSelected) {

        // With lock true and id 7, a deselected back button in an unselected row ends at LTGRAY;
        // with id 5 it ends at GRAY.
        backView.setSelected(backSelected);
        backView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !backSelected) {
            if (lock && id >= 6)
                backView.setColorFilter(Color.LTGRAY);
            else
                backView.setColorFilter(Color.GRAY);
        }
    }

    public void setHomeSelected(boolean homeSelected) {
        // Same colour rule as setBackSelected, applied to the home button.
        homeView.setSelected(homeSelected);
        homeView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !homeSelected) {
            if (lock && id >= 6)
                homeView.setColorFilter(Color.LTGRAY);
            else
                homeView.setColorFilter(Color.GRAY);
        }
    }

    public void setIsCustom(boolean is) {
        // A custom row stops taking clicks and focus itself, so its buttons are tapped one by one
        // and each gets the rounded selector background; otherwise the buttons turn transparent.
        setClickable(!is);
        setFocusable(!is);
        if (is) {
            backView.setBackgroundResource(R.drawable.selector_rounded_theme);
            homeView.setBackgroundResource(R.drawable.selector_rounded_theme);
            recentView.setBackgroundResource(R.drawable.selector_rounded_theme);
        } else {
            backView.setBackgroundColor(Color.TRANSPARENT);
            homeView.setBackgroundColor(Color.TRANSPARENT);
            recentView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Recolours all three buttons. The LTGRAY cut-off here is id 6 or more.
     */
    public void setIsLockTheme(boolean is) {
        // Stored so later per-button setters use the same rule; here each button's own selected
        // state, not a passed flag, decides whether it stays DKGRAY.
        lock = is;
        backView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !backView.isSelected()) {
            if (is && id >= 6)
                backView.setColorFilter(Color.LTGRAY);
            else
                backView.setColorFilter(Color.GRAY);
        }
        homeView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !homeView.isSelected()) {
            if (is && id >= 6)
                homeView.setColorFilter(Color.LTGRAY);
            else
                homeView.setColorFilter(Color.GRAY);
        }
        recentView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !recentView.isSelected()) {
            if (is && id >= 6)
                recentView.setColorFilter(Color.LTGRAY);
            else
                recentView.setColorFilter(Color.GRAY);
        }
    }

    public void setOnTouchViewListener(ThemeSelectListener data) {
        // While this is null, onClick reports nothing.
        this.touchListener = data;
    }

    public void setRecentSelected(boolean recentSelected) {
        // Same colour rule as setBackSelected, applied to the recent button.
        recentView.setSelected(recentSelected);
        recentView.setColorFilter(Color.DKGRAY);
        if (!isSelected() && !recentSelected) {
            if (lock && id >= 6)
                recentView.setColorFilter(Color.LTGRAY);
            else
                recentView.setColorFilter(Color.GRAY);
        }
    }

}
