package unnamed;

/**
 * Told when a pooled task starts and when it has run.
 */
public interface TaskListener {
    void onStart();

    void onEnd();
}
