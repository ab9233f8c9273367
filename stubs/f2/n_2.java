// Stand-in for the Play-services Task implementation (R8 name f2.n_2): completes once, with a result or
// an exception; success listeners are queued until then and run on the executor they were added with.
package f2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class n_2 {
    public boolean complete;
    public Object result;
    public Exception exception;
    // Pending success listeners and the executor each one runs on.
    public final ArrayList<Delivery> pending = new ArrayList<Delivery>();

    /** addOnSuccessListener: runs now (on the executor) if the task already succeeded, else queues. */
    public n_2 b(Executor executor, SuccessListener listener) {
        Delivery delivery = new Delivery(executor, listener);
        synchronized (this) {
            if (!complete) {
                pending.add(delivery);
                return this;
            }
            if (exception != null) {
                // A failed task never calls success listeners.
                return this;
            }
        }
        delivery.deliver(result);
        return this;
    }

    public void setResult(Object value) {
        ArrayList<Delivery> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            toRun = new ArrayList<Delivery>(pending);
            pending.clear();
        }
        for (Delivery d : toRun) {
            d.deliver(value);
        }
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            // A null exception is accepted here, and the task then counts as succeeded with a null
            // result; Play-services Tasks throws on null.
            complete = true;
            exception = e;
            pending.clear();
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** One success listener with its executor. */
    public static final class Delivery {
        public final Executor executor;
        public final SuccessListener listener;

        public Delivery(Executor executor, SuccessListener listener) {
            this.executor = executor;
            this.listener = listener;
        }

        public void deliver(final Object value) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(value);
                }
            });
        }
    }
}
