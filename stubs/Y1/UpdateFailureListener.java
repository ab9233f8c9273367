// Stand-in for the User Messaging Platform's OnConsentInfoUpdateFailureListener.
package Y1;

import consent.ConsentError;

public interface UpdateFailureListener {
    void onFailure(ConsentError error);
}
