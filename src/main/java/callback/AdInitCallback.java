package callback;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * Callbacks that capture nothing; kind 14 logs the end of the start-up task, kind 15 pads a screen's
 * root by the system bars (edge to edge), kind 16 is the purchases listener of the restore-only
 * billing client, which buys nothing.
 */
public final class AdInitCallback implements f2.SuccessListener, View.OnApplyWindowInsetsListener, P0.j_2 {
    public final int kind;

    public AdInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("ButtonPro", "Mobile ads initialized: " + result);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // WindowInsets.Type exists from API 30; older versions read the system-window insets,
        // which cover the same bars.
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        } else {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        // Returned unconsumed, so child views still receive the insets.
        return insets;
    }

    /**
     * Empty: this client only restores, so purchase updates are ignored.
     */
    @Override
    public void a(P0.g billingResult, List purchases) {
    }
}
