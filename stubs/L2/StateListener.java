// Stand-in for the User Messaging Platform's OnConsentInfoUpdateSuccessListener.
package L2;

public interface StateListener {
    void onComplete();
}
