// Stand-in for Google Mobile Ads' BaseAdView (R8 name k1.g): a FrameLayout that stays empty, since there
// is no ad server to fill it. a() destroy, b() loadAd, c() pause, d() resume.
package k1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class g extends FrameLayout {
    public d request;
    public boolean paused;
    public boolean destroyed;

    public g(Context context) {
        super(context);
    }

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** destroy */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /** loadAd: the request is kept, nothing fills the view. */
    public void b(d adRequest) {
        if (destroyed) {
            return;
        }
        request = adRequest;
    }

    /** pause */
    public void c() {
        paused = true;
    }

    /** resume */
    public void d() {
        paused = false;
    }
}
