package unnamed;

/**
 * Resolves the action name sent by script to the class of its bridge action.
 */
public interface ActionLookup {
    Class getActionClass(String name);
}
