package unnamed;

/**
 * A unit of work that a TaskDispatcher tracks until it finishes or is cancelled.
 */
public interface Task {
}
