package unnamed;

/**
 * Gives out the component generated for its holder.
 */
public interface GeneratedComponentManager extends ComponentHolder<Object> {
}
