// Stand-in for Play Core's request runnables (kinds: 1 complete the update of package arg;
// 2 run the request arg on the session's handler).
package G2;

import I2.UpdateError;
import f2.TaskCompletion;

public final class UpdateTask implements Runnable {
    public final Object owner;
    public final TaskCompletion a;
    public final TaskCompletion b;
    public final Object arg;
    public final int kind;

    public UpdateTask(Object owner, TaskCompletion a, TaskCompletion b, Object arg, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // No update was ever downloaded, so there is nothing to complete
                // (install error -7: download not present).
                if (!a.task.isComplete()) {
                    a.setException(new UpdateError(-7));
                }
                break;
            default:
                try {
                    ((Runnable) arg).run();
                } catch (RuntimeException e) {
                    if (!b.task.isComplete()) {
                        b.setException(e);
                    }
                }
                break;
        }
    }
}
