package unnamed;

/**
 * Told when the transition of the page it was queued with starts and when it ends.
 */
public interface ComponentCallback extends StartListener {
}
