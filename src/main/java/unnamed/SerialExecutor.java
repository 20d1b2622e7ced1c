package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An executor that runs its tasks one at a time on the provided executor.
 */
public class SerialExecutor extends LimitedExecutor implements OrderedExecutor {

  /**
   * Creates a new {@link SerialExecutor} that will add the tasks to the provided executor.
   *
   * @param executor the executor to add the tasks to.
   */
  public SerialExecutor(Executor executor) {
    // A limit of 1 with an unbounded FIFO queue means tasks wait in submission order and run one
    // at a time.
    super("SerialExecutor", 1, executor, new LinkedBlockingQueue<Runnable>());
  }

  /**
   * Synchronized so the queue order matches the order in which callers enter execute.
   */
  @Override
  public synchronized void execute(Runnable command) {
    super.execute(command);
  }
}
