// Stand-in for Google Mobile Ads' AdSize: a width and height in dp, and the anchored-adaptive flag.
package ads;

public final class BannerSize {
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }
}
