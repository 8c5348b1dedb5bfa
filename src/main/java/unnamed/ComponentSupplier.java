package unnamed;

/**
 * Builds a component; called once by the component manager.
 */
public interface ComponentSupplier {
    Object get();
}
