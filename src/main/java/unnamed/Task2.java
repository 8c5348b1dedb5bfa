package unnamed;

/**
 * Util interface for describing runnable tasks.
 */
public interface Task2 {

    /**
     * Runs current task.
     */
    void run();
}
