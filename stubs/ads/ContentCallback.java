// Stand-in for Google Mobile Ads' FullScreenContentCallback: what a shown full-screen ad reports.
package ads;

public abstract class ContentCallback {
    public ContentCallback() {
    }

    public void onAdDismissed() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdOpened() {
    }
}
