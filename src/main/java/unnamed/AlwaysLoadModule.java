package unnamed;

/**
 * Marks a module that VAppManager creates in every process, not only in the main one.
 */
public interface AlwaysLoadModule {
}
