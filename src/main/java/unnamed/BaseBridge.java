package unnamed;

/**
 * A service the bridge locator (ServiceLocator2) hands out by its interface.
 */
public interface BaseBridge {
}
