package unnamed;

/**
 * Told by TracedThreadPoolExecutor just before a worker thread runs a task.
 */
public interface ExecutionListener {
    void onBeforeExecute(Thread thread, Runnable task);
}
