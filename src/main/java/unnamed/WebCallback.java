package unnamed;

/**
 * A callback the web core hands messages to.
 */
public interface WebCallback {
}
