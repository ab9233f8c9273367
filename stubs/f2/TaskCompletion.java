// Stand-in for Play-services TaskCompletionSource: owns a task and completes it.
package f2;

public class TaskCompletion {
    public final n_2 task = new n_2();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
