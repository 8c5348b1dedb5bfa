package unnamed;

/**
 * A named task for TaskScheduler's queue; runTask is what it does, by default its runnable.
 */
public class ScheduledTask extends PriorityTask {

    public ScheduledTask(String name, int priority, Runnable runnable) {
        super(name, priority, runnable, false);
    }

    @Override
    public final void run() {
        runTask();
    }

    public void runTask() {
        super.run();
    }
}
