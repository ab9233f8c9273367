// Stand-in for Play-services Tasks' OnSuccessListener: called with the result of a task that succeeded.
package f2;

public interface SuccessListener {
    void onSuccess(Object result);
}
