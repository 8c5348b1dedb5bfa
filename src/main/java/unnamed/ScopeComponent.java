package unnamed;

/**
 * Marks a component whose bindings live for one scope (a view model, a view, a service).
 */
public interface ScopeComponent {
}
