package unnamed;

/**
 * A task that IdleTaskQueue runs when the main looper is idle.
 */
public interface IdleTask extends Task2 {
}
