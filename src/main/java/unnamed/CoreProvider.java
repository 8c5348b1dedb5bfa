package unnamed;

/**
 * What provides a loaded web core's classes to a core bundle.
 */
public interface CoreProvider {
}
