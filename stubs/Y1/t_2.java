// Stand-in for the User Messaging Platform's request executor (R8 name Y1.t_2): runs each task inline.
package Y1;

import java.util.concurrent.Executor;

public class t_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
