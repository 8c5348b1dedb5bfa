package unnamed;

/**
 * Holds a generated component.
 */
public interface ComponentHolder<T> {
    /**
     * Returns the generated component.
     */
    T generatedComponent();
}
