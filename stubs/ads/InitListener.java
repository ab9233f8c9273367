// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package ads;

public interface InitListener {
    void onInitializationComplete(Object status);
}
