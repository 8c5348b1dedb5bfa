package unnamed;

/**
 * A page that is shown through a page host; getHost returns that host.
 */
public interface ComponentEntry {
    PageHost getHost();
}
