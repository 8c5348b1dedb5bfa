package unnamed;

/**
 * Handed along with a route request or a map page; the callers only pass it on.
 */
public interface RouteCallback {
}
