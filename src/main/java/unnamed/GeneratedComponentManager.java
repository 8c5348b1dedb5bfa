package unnamed;

/**
 * Gives out the component generated for its holder. It is Hilt's component manager too, so that
 * Hilt's entry point lookup (EntryPoints.get) finds the application's component.
 */
public interface GeneratedComponentManager extends ComponentHolder<Object>,
        dagger.hilt.internal.GeneratedComponentManager<Object> {
}
