// Stand-in for Google Mobile Ads' LoadAdError: a code (3 = no fill) and a message.
package ads;

public final class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
