// Stand-in for the User Messaging Platform's FormError: an error code and its message.
package consent;

public class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
