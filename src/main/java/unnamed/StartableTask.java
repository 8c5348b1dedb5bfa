package unnamed;

/**
 * A set-up task that can be started.
 */
public interface StartableTask {
    void start();
}
