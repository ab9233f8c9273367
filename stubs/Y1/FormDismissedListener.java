// Stand-in for the User Messaging Platform's OnConsentFormDismissedListener
// (a null error means the form was dismissed without an error).
package Y1;

import consent.ConsentError;

public interface FormDismissedListener {
    void handleResult(ConsentError error);
}
