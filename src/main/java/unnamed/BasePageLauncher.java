package unnamed;

/**
 * Base of the services that open a kind of page for a page host (H5 pages: H5PageLauncher).
 */
public abstract class BasePageLauncher {
}
