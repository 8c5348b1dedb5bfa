package unnamed;

/**
 * An object that goes back to its pool when offer is called.
 */
public interface Poolable {
    void offer();
}
