// Stand-in for Play-services Tasks (static helpers): forException gives an already failed task.
package P2;

import f2.TaskCompletion;
import f2.n_2;

public final class TaskScheduler {
    public static n_2 forException(Exception e) {
        TaskCompletion completion = new TaskCompletion();
        completion.setException(e);
        return completion.task;
    }
}
