// Stand-in for Google Mobile Ads' AdLoadCallback (interstitial / rewarded load callback).
package callbacks;

import ads.LoadError;

public abstract class LoadCallback {
    public LoadCallback() {
    }

    public void onLoadFailed(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
